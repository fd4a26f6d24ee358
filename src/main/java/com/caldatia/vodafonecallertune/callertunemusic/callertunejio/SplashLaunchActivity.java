/*
 * Shows a splash layout for two seconds, then starts FBAdsActivity and finishes; it also keeps, as
 * statics, the ad unit ids, switches and helpers that other screens call. Every helper checks
 * RemoveAds first, so setting it turns off all ad work. The interstitial needs two calls in order:
 * FBInterstitialAdCall loads an ad into a static field, and a later InterstitialAdsCall either
 * shows it and holds back the given navigation until the ad closes, or starts that navigation at
 * once. The banner and native helpers fall back to a clickable house banner when loading fails.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The launcher: a splash that hands over to FBAdsActivity. It also holds the app's ad settings and
 * the ad calls that every screen makes.
 */
public class SplashLaunchActivity extends AppCompatActivity {

    private static final String TAG = "SplashLaunchActivity";
    /**
     * Time before the handover; LauncherAndAdsTest idles the main looper for three seconds to get
     * past it.
     */
    private static final long SPLASH_DELAY = 2000; // ms

    /** Which network fills the lists' native-ad rows: "fb", "admob" or "web". */
    public static String CheckAds = "admob";
    public static String AdMob_Banner = "admob-banner";
    public static String AdMob_NativeAdvance = "admob-native-advance";
    public static String AdMob_AppOpen = "admob-app-open";
    public static String FB_Interstitial = "fb-interstitial";
    public static String FB_Native = "fb-native";
    /** With "fb", AdMob fills the native rows instead of Facebook. */
    public static boolean CheckFBAdMobNative = true;
    /** The address that the house banners (the ads' fallbacks and the GIFs) open. */
    public static String QurekaAds = "https://www.qureka.com/";
    public static String PrivacyPolicy = "https://example.com/privacy-policy";
    /** The developer id of the Store's developer page. */
    public static String MoreApps = "Caldatia";
    /** Set from the remove-ads subscriptions by FBAdsActivity. */
    public static boolean RemoveAds = false;

    /**
     * Shared by the interstitial helpers: the last ad loaded, plus the activity and intent waiting
     * for it to close. Only one interstitial is held at a time, and a new load replaces the old
     * one.
     */
    private static InterstitialAd interstitialAd;
    private static Activity interstitialActivity;
    private static Intent interstitialIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posted to the main looper so the handover runs on the UI thread; finish() keeps the
        // splash out of the back stack.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashLaunchActivity.this, FBAdsActivity.class));
            finish();
        }, SPLASH_DELAY);
    }

    /** Loads a Facebook interstitial for the next InterstitialAdsCall. */
    public static void FBInterstitialAdCall(Activity activity) {
        // With ads removed nothing is loaded, and InterstitialAdsCall, which also checks
        // RemoveAds, navigates directly.
        if (RemoveAds) {
            return;
        }
        final InterstitialAd ad = new InterstitialAd(activity, FB_Interstitial);
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad shown) {
            }

            @Override
            public void onInterstitialDismissed(Ad shown) {
                // Cleared first so a dismissed ad is never shown again; the held intent is then
                // started from the activity that asked for it, and both references are dropped.
                interstitialAd = null;
                if (interstitialIntent != null) {
                    interstitialActivity.startActivity(interstitialIntent);
                }
                interstitialActivity = null;
                interstitialIntent = null;
            }

            @Override
            public void onError(Ad failed, AdError adError) {
                // A failed load is only logged; the field keeps the unloaded ad, so the
                // isAdLoaded() check in InterstitialAdsCall sends the caller straight on.
                Log.d(TAG, "interstitial: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad loaded) {
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad logged) {
            }
        });
        // Stored before loading so InterstitialAdsCall can tell a loaded ad from one still loading
        // by isAdLoaded().
        interstitialAd = ad;
        ad.loadAd();
    }

    /** Shows the loaded interstitial and starts the intent when it closes; else starts it at once. */
    public static void InterstitialAdsCall(Activity activity, Intent intent) {
        // The activity and intent are saved before show() because the dismissal callback, not this
        // method, starts the intent.
        if (!RemoveAds && interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialActivity = activity;
            interstitialIntent = intent;
            if (interstitialAd.show()) {
                return;
            }
        }
        // Reached when ads are removed, nothing has loaded, or show() returned false, so the
        // navigation happens in every case.
        activity.startActivity(intent);
    }

    /** An AdMob banner in ads2; when none loads, bannerads shows a house banner instead. */
    public static void MixBannerAdsCall(final Activity activity, RelativeLayout btm10, final RelativeLayout ads2, final ImageView bannerads) {
        if (RemoveAds) {
            // Hides the whole banner area, not just the ad slot.
            btm10.setVisibility(View.GONE);
            return;
        }
        btm10.setVisibility(View.VISIBLE);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdMob_Banner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // On success the ad slot shows and the house banner hides; on failure the reverse
                // happens, as LauncherAndAdsTest checks.
                ads2.setVisibility(View.VISIBLE);
                bannerads.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ads2.setVisibility(View.GONE);
                showHouseAd(activity, bannerads);
            }
        });
        // Emptied first so a second call on the same layout holds one banner, not a stack of them.
        ads2.removeAllViews();
        ads2.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** An AdMob native ad in fl_adplaceholder behind a shimmer; when none loads, banner_image shows. */
    public static void MixNativeAdsCall(final Activity activity, final ShimmerFrameLayout shimmer_300, final FrameLayout fl_adplaceholder,
                                        final ImageView banner_image, RelativeLayout nativeAds, RelativeLayout sNativeAds) {
        if (RemoveAds) {
            nativeAds.setVisibility(View.GONE);
            sNativeAds.setVisibility(View.GONE);
            return;
        }
        // The shimmer runs only while loading; both outcomes call stopShimmer, which also hides
        // it.
        shimmer_300.setVisibility(View.VISIBLE);
        shimmer_300.startShimmer();
        AdLoader adLoader = new AdLoader.Builder(activity, AdMob_NativeAdvance)
                .forNativeAd(nativeAd -> {
                    stopShimmer(shimmer_300);
                    // Only the ad's headline is shown, as a bare TextView that replaces whatever
                    // the placeholder held.
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    fl_adplaceholder.removeAllViews();
                    fl_adplaceholder.addView(headline);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        stopShimmer(shimmer_300);
                        showHouseAd(activity, banner_image);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void stopShimmer(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    /**
     * Makes the image visible and makes a click open QurekaAds with ACTION_VIEW, handing the
     * address to whatever app handles it.
     */
    private static void showHouseAd(final Activity activity, ImageView banner) {
        banner.setVisibility(View.VISIBLE);
        banner.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QurekaAds))));
    }
}
