/*
 * Tests the tune catalogue end to end. Each test writes a catalogue template to a temp file, names
 * it in the remoteconfig.template system property, and serves tune bytes from an HTTP server on a
 * free local port. The tests then drive RingtoneListActivity through its category and tune lists,
 * play a tune, download one into SetCallerTune and read it back in CreationActivity. They also
 * check that a partial template, an unreadable template or a stopped server ends in fewer rows or
 * a failure toast. @After stops the server and clears the property so the tests stay independent.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The catalogue from a Remote Config template whose tunes a local HTTP server serves. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Served for every path, so any download can be compared byte for byte with this array; it
     * need not be real audio because durations come from ShadowMediaPlayer media info.
     */
    private static final byte[] TUNE = "ID3 not really an mp3, just bytes to download".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;

    @Before
    public void publish() throws Exception {
        // Port 0 takes any free port, so the base URL is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, TUNE.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(TUNE);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File template = File.createTempFile("template", ".json");
        // Two categories: Love with two links and Sad with one. The tune names shown in the lists
        // are the last segments of these links.
        Files.write(template.toPath(), ("{\"set_caller_tune\": {\"callretune\": ["
                + "{\"name\": \"Love\", \"Link\": [\"" + base + "/love/a1.mp3\", \"" + base + "/love/a2.mp3\"]},"
                + "{\"name\": \"Sad\", \"Link\": [\"" + base + "/sad/s1.mp3\"]}]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.template", template.getPath());
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("remoteconfig.template");
    }

    private RingtoneListActivity open() throws InterruptedException {
        RingtoneListActivity activity = Robolectric.buildActivity(RingtoneListActivity.class).setup().get();
        // The catalogue loads asynchronously, so the test waits until the category list has an
        // adapter and lays out before reading rows.
        TestSupport.waitFor(() -> activity.rv_TuneCategory.getAdapter() != null);
        TestSupport.layout(activity);
        return activity;
    }

    @Test
    public void browseCategoriesAndPlayATune() throws Exception {
        RingtoneListActivity activity = open();
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Love", TestSupport.text(activity.rv_TuneCategory, 0, R.id.tvCategoryName));
        assertEquals("Sad", TestSupport.text(activity.rv_TuneCategory, 1, R.id.tvCategoryName));
        // The first category is already selected on load, so the tune list shows Love's two links.
        assertEquals(2, activity.rv_ringlist.getAdapter().getItemCount());
        assertEquals("a2.mp3", TestSupport.text(activity.rv_ringlist, 1, R.id.tv_RingName));

        // Selecting Sad replaces the tune list with its single link.
        TestSupport.view(activity.rv_TuneCategory, 1, R.id.ivSelectCate).performClick();
        TestSupport.layout(activity);
        assertEquals(1, activity.rv_ringlist.getAdapter().getItemCount());
        assertEquals("s1.mp3", TestSupport.text(activity.rv_ringlist, 0, R.id.tv_RingName));

        TestSupport.view(activity.rv_ringlist, 0, R.id.ivPlayTune).performClick();
        Intent play = TestSupport.started(activity);
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, play).setup().get();
        assertEquals("s1.mp3", player.tvTuneName.getText().toString());
    }

    @Test
    public void downloadSavesTheTuneAndListsIt() throws Exception {
        RingtoneListActivity activity = open();
        File saved = new File(Environment.getExternalStorageDirectory(), "SetCallerTune/a1.mp3");
        // Gives the file the download will create a 75000 ms duration, which the downloads list
        // shows as 1:15, since 75 s is one minute and fifteen seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(75000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created, so the test can check that the one that measured the
        // duration was released and reached END.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestSupport.view(activity.rv_ringlist, 0, R.id.ivDownload).performClick();
        // A finished download starts the downloads screen, so a started activity marks completion.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(TUNE, Files.readAllBytes(saved.toPath()));

        CreationActivity downloads = Robolectric.buildActivity(CreationActivity.class, TestSupport.started(activity)).setup().get();
        TestSupport.waitFor(() -> downloads.rv_DownloadedList.getAdapter() != null);
        TestSupport.layout(downloads);
        assertEquals("a1.mp3", TestSupport.text(downloads.rv_DownloadedList, 0, R.id.tv_RingName));
        assertEquals("1:15", TestSupport.text(downloads.rv_DownloadedList, 0, R.id.tv_RingDuration));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // With the server gone the second download fails: a toast shows, no screen starts, and no
        // file is left at the saved path, even though the first download had written one there.
        server.stop(0);
        TestSupport.view(activity.rv_ringlist, 0, R.id.ivDownload).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Download failed"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(saved.exists());
    }

    @Test
    public void aTemplateOfAnotherShapeListsWhatItCouldReadAndAnUnreadableOneEndsInTheFailureToast() throws Exception {
        // Overwrites the template with one category that has no links and one empty object that
        // lacks both fields.
        Files.write(Paths.get(System.getProperty("remoteconfig.template")),
                "{\"set_caller_tune\": {\"callretune\": [{\"name\": \"Love\", \"Link\": []}, {}]}}".getBytes(StandardCharsets.UTF_8));
        RingtoneListActivity partial = open();
        // Keeps laying out for about half a second so that any later change to the lists would
        // show before the count is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            TestSupport.layout(partial);
        }
        // Only the readable Love category is listed; the empty object adds no row.
        assertEquals(1, partial.rv_TuneCategory.getAdapter().getItemCount());

        // A missing template makes the fetch fail: the toast shows, the progress dialog closes,
        // and no category adapter is ever set.
        System.setProperty("remoteconfig.template", "/nonexistent/template.json");
        RingtoneListActivity activity = Robolectric.buildActivity(RingtoneListActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Fetch failed"));
        TestSupport.waitFor(() -> !activity.progressDialog.isShowing());
        assertTrue(activity.rv_TuneCategory.getAdapter() == null);
    }
}
