/*
 * Receives a list of RingModel and a start index through the intent, then plays one tune at a time
 * with a single MediaPlayer. play(index) is the one entry point for a new tune: it releases the
 * old player, updates the title and the favourite icon from the database, and prepares the file
 * asynchronously, starting it once ready. Play/pause, previous, next and the favourite toggle all
 * act on the tune at position. The FavouriteDBManager is opened in onCreate before the first play
 * and closed in onDestroy along with the player.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDBManager;

import java.util.ArrayList;

/**
 * Plays a tune of a list (Glob.KEY_BUNDLE) from its index (Glob.KEY_POSITION), with play/pause,
 * previous and next through the list, and a control that makes the tune a favourite or not.
 */
public class MusicPlayerActivity extends AppCompatActivity {

    /**
     * The list from the intent; position always indexes into it.
     */
    ArrayList<RingModel> ringModels;
    int position;
    MediaPlayer mediaPlayer;
    TextView tvTuneName;
    ImageView ivPlayPause, ivFavourite;
    FavouriteDBManager favouriteDBManager;

    /** Opens the player on the tune at position of the list. */
    public static void start(Context context, ArrayList<RingModel> ringModels, int position) {
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The list travels as a Serializable inside a Bundle, and the position as a plain int
        // extra.
        bundle.putSerializable(Glob.KEY_BUNDLE, ringModels);
        intent.putExtras(bundle);
        intent.putExtra(Glob.KEY_POSITION, position);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        ringModels = (ArrayList<RingModel>) getIntent().getSerializableExtra(Glob.KEY_BUNDLE);
        // With no position extra, the player starts at the first tune.
        position = getIntent().getIntExtra(Glob.KEY_POSITION, 0);
        // Opened before play, which queries it for the favourite icon.
        favouriteDBManager = new FavouriteDBManager(this).open();

        tvTuneName = findViewById(R.id.tvTuneName);
        ivPlayPause = findViewById(R.id.ivPlayPause);
        ivFavourite = findViewById(R.id.ivFavourite);
        ivPlayPause.setOnClickListener(v -> playPause());
        findViewById(R.id.ivPrevious).setOnClickListener(v -> {
            // Previous and next stop at the ends of the list rather than wrapping around.
            if (position > 0) {
                play(position - 1);
            }
        });
        findViewById(R.id.ivNext).setOnClickListener(v -> {
            if (position < ringModels.size() - 1) {
                play(position + 1);
            }
        });
        ivFavourite.setOnClickListener(v -> toggleFavourite());
        play(position);
    }

    void play(int index) {
        // Releasing first means only one MediaPlayer exists at a time.
        release();
        position = index;
        final RingModel ringModel = ringModels.get(index);
        tvTuneName.setText(ringModel.getRingName());
        ivFavourite.setSelected(favouriteDBManager.isFavourite(ringModel.getRingPath()));
        mediaPlayer = new MediaPlayer();
        // Playback and the playing state begin only once preparation finishes.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(ringModel, true);
        });
        // At the end of the tune the icon returns to paused; the next tune does not start on its
        // own.
        mediaPlayer.setOnCompletionListener(mp -> setPlaying(ringModel, false));
        try {
            mediaPlayer.setDataSource(ringModel.getRingPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("MusicPlayerActivity", "can't play " + ringModel.getRingPath(), e);
            Toast.makeText(this, "Can't play this tune", Toast.LENGTH_SHORT).show();
        }
    }

    private void playPause() {
        // Null only before the first play or after release.
        if (mediaPlayer == null) {
            return;
        }
        RingModel ringModel = ringModels.get(position);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setPlaying(ringModel, false);
        } else {
            mediaPlayer.start();
            setPlaying(ringModel, true);
        }
    }

    private void setPlaying(RingModel ringModel, boolean playing) {
        // Keeps the model's play flag and the button's selected state in step.
        ringModel.setRingPlayPause(playing);
        ivPlayPause.setSelected(playing);
    }

    private void toggleFavourite() {
        RingModel ringModel = ringModels.get(position);
        if (favouriteDBManager.isFavourite(ringModel.getRingPath())) {
            favouriteDBManager.delete(ringModel.getRingPath());
        } else {
            favouriteDBManager.insert(ringModel);
        }
        // The icon is set from a fresh query rather than flipped, so it matches what the table
        // holds.
        ivFavourite.setSelected(favouriteDBManager.isFavourite(ringModel.getRingPath()));
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and closes the database before the activity goes.
        release();
        favouriteDBManager.close();
        super.onDestroy();
    }
}
