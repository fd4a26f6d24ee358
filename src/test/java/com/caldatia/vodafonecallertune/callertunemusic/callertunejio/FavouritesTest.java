/*
 * Tests two list screens. CreationActivity must list the .mp3 files in SetCallerTune with
 * durations taken from ShadowMediaPlayer media info. A tune marked as a favourite in
 * MusicPlayerActivity must show in FavoriteActivity's list, and removing it there must also empty
 * FavouriteDBManager's data.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void downloadsListTheMp3FilesWithTheirDurations() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "SetCallerTune");
        // mkdirs must create the folder, so the test starts from empty external storage.
        assertTrue(folder.mkdirs());
        // Durations are in milliseconds: 75000 shows as 1:15 and 5000 as 0:05 with zero-padded
        // seconds. The .txt file must not be listed at all.
        String[][] tunes = {{"one.mp3", "75000"}, {"two.mp3", "5000"}, {"notes.txt", "1000"}};
        for (String[] tune : tunes) {
            File file = new File(folder, tune[0]);
            assertTrue(file.createNewFile());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(tune[1]), 0));
        }
        CreationActivity downloads = Robolectric.buildActivity(CreationActivity.class).setup().get();
        TestSupport.waitFor(() -> downloads.rv_DownloadedList.getAdapter() != null);
        TestSupport.layout(downloads);
        // Rows are gathered into a map so the check does not depend on the order in which files
        // are listed.
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < downloads.rv_DownloadedList.getAdapter().getItemCount(); i++) {
            rows.put(TestSupport.text(downloads.rv_DownloadedList, i, R.id.tv_RingName), TestSupport.text(downloads.rv_DownloadedList, i, R.id.tv_RingDuration));
        }
        assertEquals(Map.of("one.mp3", "1:15", "two.mp3", "0:05"), rows);
    }

    @Test
    public void aFavouriteMarkedInThePlayerShowsAndIsRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        RingModel tune = new RingModel();
        tune.setRingName("love.mp3");
        tune.setRingPath("/tunes/love.mp3");
        ArrayList<RingModel> list = new ArrayList<>();
        list.add(tune);
        // The player takes its tune list and start index from these two extras; an ArrayList of
        // the Serializable RingModel can be put in directly.
        Intent play = new Intent(context, MusicPlayerActivity.class).putExtra(Glob.KEY_BUNDLE, list).putExtra(Glob.KEY_POSITION, 0);
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, play).setup().get();
        // Marking a favourite shows as the button's selected state, and it persists, since a fresh
        // FavoriteActivity lists it.
        player.ivFavourite.performClick();
        assertTrue(player.ivFavourite.isSelected());

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        TestSupport.layout(favourites);
        assertEquals("love.mp3", TestSupport.text(favourites.rv_FavoriteTune, 0, R.id.tv_RingName));
        TestSupport.view(favourites.rv_FavoriteTune, 0, R.id.ivRemove).performClick();
        TestSupport.layout(favourites);
        assertEquals(0, favourites.rv_FavoriteTune.getAdapter().getItemCount());
        // Removal clears the database as well as the adapter.
        assertTrue(new FavouriteDBManager(context).open().getAllData().isEmpty());
    }
}
