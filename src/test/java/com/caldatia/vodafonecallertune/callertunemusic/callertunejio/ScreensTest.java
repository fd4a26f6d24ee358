/*
 * Tests the remaining screens through Robolectric shadows. On the landing screen it covers the
 * settings popup, the storage folders, the remove-ads subscriptions and the back-to-exit flow. It
 * also covers the home menu's permission request and network check, the guide's link file and
 * result code, the tune list's DownloadManager request, and the default sounds on the seted
 * screen. Each test builds fresh activities and reads back intents, permissions, files, toasts or
 * player state. @After resets the static RemoveAds flag that the subscription test changes.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs of the screens that the first commit holds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The Store details address for this app, built from the application id; rating, sharing and
     * the exit screen all use it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void paid() {
        SplashLaunchActivity.RemoveAds = false;
    }

    /**
     * Finds the popup as the application's latest PopupWindow, so the popup must be opened right
     * before each lookup.
     */
    private static View popup(Activity activity, int id) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView().findViewById(id);
    }

    @Test
    public void settingsPopupItemsStartTheirIntents() {
        FBAdsActivity landing = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        // For each item, the expected data URI and EXTRA_TEXT. Share carries the Store link only
        // as text; the other items carry their address only as a URI.
        String[][] expected = {{STORE, null}, {null, "Caller Tune \n : " + STORE},
                {SplashLaunchActivity.PrivacyPolicy, null}, {"https://play.google.com/store/apps/developer?id=" + SplashLaunchActivity.MoreApps, null}};
        int[] items = {R.id.rate, R.id.share, R.id.privacy, R.id.more};
        for (int i = 0; i < items.length; i++) {
            // Reopened each round so that popup() finds a window holding the next item.
            landing.findViewById(R.id.iv_setting).performClick();
            popup(landing, items[i]).performClick();
            Intent intent = TestSupport.started(landing);
            assertEquals(expected[i][0], intent.getDataString());
            assertEquals(expected[i][1], intent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void landingMakesItsFoldersOnlyWithTheStoragePermissions() {
        FBAdsActivity landing = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        // The landing screen asks for both storage permissions when it starts.
        assertArrayEquals(STORAGE, shadowOf(landing).getLastRequestedPermission().requestedPermissions);
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Caller Tune");
        // Without the grant, no folder is made.
        assertFalse(pictures.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A fresh landing screen that has the grant creates the Pictures folder and the app's
        // folder under Android/data.
        Robolectric.buildActivity(FBAdsActivity.class).setup();
        assertTrue(pictures.isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/" + BuildConfig.APPLICATION_ID).isDirectory());
    }

    @Test
    public void removeAdsSubscribesAndFollowsThePurchase() {
        FBAdsActivity landing = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        View button = landing.findViewById(R.id.iv_remove_ads);
        assertEquals(View.VISIBLE, button.getVisibility());
        List<String> subscribed = new ArrayList<>();
        // A subclass records the product ids passed to subscribe instead of starting a purchase;
        // landing itself is passed as the handler.
        landing.bp = new BillingProcessor(landing, "", landing) {
            @Override
            public boolean subscribe(Activity activity, String productId) {
                subscribed.add(productId);
                return true;
            }
        };
        button.performClick();
        popup(landing, R.id.month).performClick();
        button.performClick();
        popup(landing, R.id.year).performClick();
        // The month item subscribes to the six-month product, and the year item to the one-year
        // product.
        assertEquals(List.of("subscribe_ad_remove_6month", "subscribe_ad_remove_1year"), subscribed);

        // A purchase sets RemoveAds and hides the button; a billing error clears the flag and
        // shows the button again.
        landing.onProductPurchased("subscribe_ad_remove_1year", null);
        assertTrue(SplashLaunchActivity.RemoveAds);
        assertEquals(View.GONE, button.getVisibility());
        landing.onBillingError(1, null);
        assertFalse(SplashLaunchActivity.RemoveAds);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void backOpensTheExitScreenWhoseButtonsWork() {
        FBAdsActivity landing = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        // Back starts the exit screen, and AppExitActivity is built from that started intent.
        landing.onBackPressed();
        Activity exit = Robolectric.buildActivity(AppExitActivity.class, TestSupport.started(landing)).setup().get();
        exit.findViewById(R.id.rateapp).performClick();
        assertEquals(STORE, TestSupport.started(exit).getDataString());
        // Both GIF images open the QurekaAds address.
        for (int gif : new int[]{R.id.iv1, R.id.iv2}) {
            exit.findViewById(gif).performClick();
            assertEquals(SplashLaunchActivity.QurekaAds, TestSupport.started(exit).getDataString());
        }
        exit.findViewById(R.id.exitapp).performClick();
        assertEquals(AppThankYouActivity.class.getName(), TestSupport.startedClass(exit));
        assertTrue(exit.isFinishing());

        Activity thanks = Robolectric.buildActivity(AppThankYouActivity.class).setup().get();
        // The thank-you screen finishes itself within two seconds of idle main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void homeMenuOpensItsScreensAndNeedsTheNetworkForTwo() {
        ActivityController<HomeAppActivity> menu = Robolectric.buildActivity(HomeAppActivity.class).setup();
        Activity home = menu.get();
        // The home menu asks only for write access, unlike the landing screen, which asks for two
        // permissions.
        String[] requested = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requested);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Reports the grant back to the menu, since 0 is PackageManager.PERMISSION_GRANTED; idle()
        // then runs whatever the menu posts.
        home.onRequestPermissionsResult(1, requested, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        home = menu.get();
        // Anything started while handling the grant is dropped, so each click below is matched to
        // its own screen.
        shadowOf(home).clearNextStartedActivities();
        int[] buttons = {R.id.ivStartTune, R.id.ivFavourite, R.id.ivDownload, R.id.ivGuide};
        Class<?>[] screens = {RingtoneListActivity.class, FavoriteActivity.class, CreationActivity.class, InfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.startedClass(home));
        }

        // With no active network, the tune-list and favourites buttons show the not-connected
        // toast and start nothing; downloads and guide are not tried offline.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.ivStartTune, R.id.ivFavourite}) {
            ShadowToast.reset();
            home.findViewById(button).performClick();
            assertEquals("you are not connected to the internet.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void guideGoesBackWithResult100AndListsATuneFolder() throws Exception {
        InfoActivity guide = Robolectric.buildActivity(InfoActivity.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "Ringtone/love");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "a.mp3").createNewFile());
        // Lists Ringtone/love and writes each file into RingtoneTxt/love.txt as a quoted address
        // ending in Ringtone/love/a.mp3, followed by a comma and a newline.
        guide.writeTuneLinks("love");
        assertEquals("\"http://ringtones.example/Ringtone/love/a.mp3\",\n",
                new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "RingtoneTxt/love.txt").toPath())));

        // Back sets result code 100 and finishes.
        guide.findViewById(R.id.iv_back).performClick();
        assertEquals(100, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void saveAsQueuesADownloadIntoTheFolderItNames() {
        RingtoneListActivity activity = Robolectric.buildActivity(RingtoneListActivity.class).setup().get();
        RingModel tune = new RingModel();
        tune.setRingName("love");
        ArrayList<RingModel> tunes = new ArrayList<>();
        tunes.add(tune);
        // Calls saveAs on an instance of the inner RingListAdapter class. It queues a
        // DownloadManager request whose file takes its name from the tune at the given position
        // plus .mp3, under JioRingtone, and returns the destination path; the shadow only records
        // the request.
        String path = activity.new RingListAdapter(activity, tunes).saveAs("http://127.0.0.1:9/love.mp3", 0);
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Uri destination = shadowOf(shadowOf(downloads).getRequest(0)).getDestination();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "JioRingtone/love.mp3").getPath(), destination.getPath());
        assertEquals(destination.getPath(), path);
    }

    @Test
    public void setedPlaysTheDefaultSoundsAndStopsTheLast() {
        seted screen = Robolectric.buildActivity(seted.class).setup().get();
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        int[] streams = {AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION};
        for (int stream : streams) {
            screen.getSystemService(AudioManager.class).setStreamVolume(stream, 5, 0);
        }
        for (int type : types) {
            // Registers a 3000 ms duration for each default sound's URI so the shadow player can
            // prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, RingtoneManager.getDefaultUri(type)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // Stopping before anything plays must not fail.
        screen.stop(null);
        screen.ringtone(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.r.isPlaying());
        // Alarm and then notification are started in turn; r is still playing afterwards, and
        // stop() halts it.
        screen.alarm(null);
        screen.noti(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.r.isPlaying());
        screen.stop(null);
        assertFalse(screen.r.isPlaying());
    }
}
