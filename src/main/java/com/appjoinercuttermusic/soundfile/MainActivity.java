/*
 * Lists the downloaded tunes as single-choice rows, reads a start and an end in seconds, and has
 * SoundFile.cut write that span of the picked file to a new .mp3 in the same folder. The list's
 * rows and the tunes field share one order, so the checked row's index picks the path in tunes.
 * After a save the list is rebuilt from Glob.getDonwloadTune and the first row is checked again.
 */
package com.appjoinercuttermusic.soundfile;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Glob;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The MP3 cutter: pick a downloaded tune, type a start and an end in seconds, and Cut writes that
 * part as a new .mp3 beside the downloads.
 */
public class MainActivity extends AppCompatActivity {

    ListView lvTunes;
    EditText etStart, etEnd;
    /**
     * Full paths in the same order as the list's rows; replaced on every showTunes.
     */
    ArrayList<String> tunes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutter);
        lvTunes = findViewById(R.id.lvTunes);
        etStart = findViewById(R.id.etStart);
        etEnd = findViewById(R.id.etEnd);
        findViewById(R.id.btnCut).setOnClickListener(v -> cut());
        showTunes();
    }

    private void showTunes() {
        tunes = Glob.getDonwloadTune();
        ArrayList<String> names = new ArrayList<>();
        for (String tune : tunes) {
            names.add(new File(tune).getName());
        }
        lvTunes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // Checking row 0 means a Cut with an untouched selection uses the first tune; an empty
        // list leaves nothing checked, which cut() reports.
        if (!tunes.isEmpty()) {
            lvTunes.setItemChecked(0, true);
        }
    }

    private void cut() {
        int checked = lvTunes.getCheckedItemPosition();
        if (checked == ListView.INVALID_POSITION) {
            toast("Pick a tune to cut");
            return;
        }
        double start, end;
        try {
            // An empty or non-numeric field throws here, so both fields must hold a number before
            // any file is touched.
            start = Double.parseDouble(etStart.getText().toString().trim());
            end = Double.parseDouble(etEnd.getText().toString().trim());
        } catch (NumberFormatException e) {
            toast("Type the start and the end in seconds");
            return;
        }
        if (end <= start) {
            toast("The end must come after the start");
            return;
        }
        File source = new File(tunes.get(checked));
        // Drops a trailing .mp3 in any case, so "Song.MP3" with start 5 and end 12.5 gives
        // "Song_cut_5-12.5.mp3" beside the source.
        String name = source.getName().replaceFirst("(?i)\\.mp3$", "");
        File target = new File(source.getParentFile(),
                String.format(Locale.US, "%s_cut_%s-%s.mp3", name, seconds(start), seconds(end)));
        try {
            SoundFile.cut(source, target, start, end);
            toast("Saved to " + target.getPath());
            // Rebuilding the list also moves the checked row back to the first tune.
            showTunes();
        } catch (IOException e) {
            // Shows SoundFile.cut's message for an empty span, or the message of a read or write
            // failure, as it is.
            toast(e.getMessage());
        }
    }

    /**
     * Whole values lose the decimal part in the file name: 5.0 gives "5", while 12.5 stays "12.5".
     */
    private static String seconds(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
