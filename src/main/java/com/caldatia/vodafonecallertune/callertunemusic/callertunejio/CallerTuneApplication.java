/*
 * Runs once per process before any activity: initialises Firebase, then builds AppOpenManager,
 * which registers itself for lifecycle events.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase for the tune catalogue and the app-open ads.
 */
public class CallerTuneApplication extends Application {

    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        appOpenManager = new AppOpenManager(this);
    }
}
