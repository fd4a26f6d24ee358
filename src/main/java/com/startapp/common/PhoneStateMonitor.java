/*
 * Keeps one process-wide monitor that registers a phone-state listener for signal-strength events
 * and exposes a status string. initialize creates the instance and starts a thread that prepares a
 * Looper, builds the listener around the instance, registers it, then loops; stopListening later
 * re-registers that listener with no events.
 */
package com.startapp.common;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class PhoneStateMonitor {
    private static volatile PhoneStateMonitor instance = null;
    private volatile PhoneStateListener phoneStateListener = null;

    /**
     * Starts as "e106" and is set to "e107" only when listener setup throws; volatile so readers
     * on other threads see the write.
     */
    volatile String status = "e106";

    public final void stopListening(Context context) {
        // Null until the background thread builds the listener, so an earlier call does nothing.
        if (phoneStateListener != null) {
            setListenEvents(context, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void setListenEvents(Context context, int events) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, events);
    }

    public static synchronized void initialize(final Context context) {
        // Only the first call creates the instance and thread; later calls, even with another
        // Context, do nothing.
        if (instance == null) {
            instance = new PhoneStateMonitor();
            // The listener needs a Looper, so it is registered on its own looping thread.
            new Thread(new Runnable() {
                public final void run() {
                    Looper.prepare();
                    try {
                        PhoneStateMonitor phoneStateMonitor = PhoneStateMonitor.getInstance();
                        phoneStateMonitor.phoneStateListener = new PhoneStateListenerExtended(phoneStateMonitor);
                        phoneStateMonitor.setListenEvents(context, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    } catch (Throwable th) {
                        PhoneStateMonitor.getInstance().status = "e107";
                    }
                    // Runs even after a setup failure, so the thread never ends.
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * Returns null until initialize has run.
     */
    public static PhoneStateMonitor getInstance() {
        return instance;
    }

    public final String getStatus() {
        return status;
    }



}
