/*
 * Watches both the process lifecycle and every activity's lifecycle: activity callbacks track the
 * activity on screen, and the process start event either shows a cached app-open ad over it or
 * starts loading one. A loaded ad is shown at most once and then dropped, so a later foregrounding
 * loads a fresh one instead of showing it. isLoadingAd and appOpenAd together keep at most one
 * load in flight and one ad cached. Registration happens in the constructor, so building one
 * instance is enough.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an AdMob app-open ad each time the app comes to the foreground. ProcessLifecycleOwner calls
 * onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * The cached ad waiting for the next foregrounding; null when none is loaded or it has already
     * been shown.
     */
    AppOpenAd appOpenAd;
    private boolean isLoadingAd;
    /**
     * The latest started or resumed activity, which the ad is shown over.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Shows the loaded ad over the current activity, else loads one for the next time. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With ads removed, nothing is shown and nothing is loaded.
        if (SplashLaunchActivity.RemoveAds) {
            return;
        }
        if (appOpenAd != null && currentActivity != null) {
            AppOpenAd ad = appOpenAd;
            // Cleared before showing, so the same ad is never shown twice.
            appOpenAd = null;
            ad.show(currentActivity);
        } else {
            // On the first start, or while no activity is known, this only loads an ad for the
            // next foregrounding.
            fetchAd();
        }
    }

    private void fetchAd() {
        // Prevents overlapping loads and keeps a cached ad from being replaced.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, SplashLaunchActivity.AdMob_AppOpen, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Clears only the flag, so the next onStart tries again.
                        isLoadingAd = false;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference, so destroying an older activity leaves
        // the current one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
