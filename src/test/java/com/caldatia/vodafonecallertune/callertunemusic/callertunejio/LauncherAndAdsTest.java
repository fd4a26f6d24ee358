/*
 * Tests the splash handover, the landing menu, the ad fallbacks and RemoveAds, the adapter that
 * puts native-ad rows into a list, and the app-open ad shown when the process returns to the
 * foreground. RemoveAds is a static flag that outlives each test, so @After sets it back to false.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appjoinercuttermusic.soundfile.MainActivity;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Adapter.AdapterDownloaded;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsAdMobNativeRecyclerList.AdmobNativeAdAdapter;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherAndAdsTest {

    @After
    public void paid() {
        SplashLaunchActivity.RemoveAds = false;
    }

    @Test
    public void splashHandsOverToTheLandingScreen() {
        Activity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        // Three seconds is past the two-second splash delay, so the delayed handover has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(FBAdsActivity.class.getName(), TestSupport.startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuButtonsStartTheirScreens() {
        FBAdsActivity landing = Robolectric.buildActivity(FBAdsActivity.class).setup().get();
        landing.findViewById(R.id.caller).performClick();
        assertEquals(HomeAppActivity.class.getName(), TestSupport.startedClass(landing));
        landing.findViewById(R.id.mp3).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.startedClass(landing));
    }

    @Test
    public void failedAdsFallBackToHouseBannersAndRemoveAdsHidesThem() {
        Activity home = Robolectric.buildActivity(HomeAppActivity.class).setup().get();
        // After the queued work runs, the screen is on its failure path: the ad slot is hidden,
        // the house banner is shown, and the shimmer has been stopped and hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.ads2).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerads).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_300).getVisibility());
        home.findViewById(R.id.banner_image).performClick();
        assertEquals(SplashLaunchActivity.QurekaAds, TestSupport.started(home).getDataString());

        // The flag is read when ads are requested, so a fresh screen is built after setting it.
        SplashLaunchActivity.RemoveAds = true;
        home = Robolectric.buildActivity(HomeAppActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.btm10).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
    }

    @Test
    public void nativeAdRowsSitAmongTheWrappedRows() {
        Activity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ArrayList<RingModel> tunes = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            RingModel tune = new RingModel();
            tune.setRingName("tune" + i);
            tunes.add(tune);
        }
        AdapterDownloaded rows = new AdapterDownloaded(activity, tunes);
        // With an interval of 5, every sixth position is an ad. For 12 tunes, positions 0–4 hold
        // tunes 0–4, 5 is an ad, 6–10 hold tunes 5–9, 11 is an ad and 12–13 hold tunes 10–11: 14
        // rows in all. Position 6 maps back to wrapped position 5.
        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with("unit", rows, "custom").adItemInterval(5).build();
        assertEquals(14, adapter.getItemCount());
        assertTrue(adapter.isAdPosition(5) && adapter.isAdPosition(11));
        assertFalse(adapter.isAdPosition(6));
        assertEquals(5, adapter.toWrappedPosition(6));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        TestSupport.layout(activity);
        assertEquals("tune5", TestSupport.text(list, 6, R.id.tv_RingName));
        // The ad row exists as a view, but that view is hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(5).itemView.getVisibility());

        tunes.remove(0);
        // The wrapper must pass on the wrapped adapter's change notifications, or position 0 would
        // still show tune0.
        rows.notifyItemRemoved(0);
        TestSupport.layout(activity);
        assertEquals("tune1", TestSupport.text(list, 0, R.id.tv_RingName));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() {
        AppOpenManager manager = ((CallerTuneApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        Activity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        FakeAppOpenAd ad = new FakeAppOpenAd();
        // A FakeAppOpenAd is put in the manager's field so no load is needed and show() only
        // records the activity.
        manager.appOpenAd = ad;
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

        SplashLaunchActivity.RemoveAds = true;
        // A process stop followed by a start brings the app back to the foreground; with RemoveAds
        // set, the ad must not be shown.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertNull(ad.shownOn);

        SplashLaunchActivity.RemoveAds = false;
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Without RemoveAds the ad shows on the current activity, the InfoActivity built above.
        assertSame(activity, ad.shownOn);
    }

    /**
     * Overrides show() to record the activity instead of displaying anything.
     */
    static class FakeAppOpenAd extends AppOpenAd {
        Activity shownOn;

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }
}
