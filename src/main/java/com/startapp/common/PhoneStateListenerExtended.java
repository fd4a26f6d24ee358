/*
 * Passes each signal-strength change to a PhoneStateMonitor by writing the level, as a string,
 * into its shared status field; the listener keeps no state of its own.
 */
package com.startapp.common;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Writes each new signal level (0 to 4) into the monitor's status.
 */
public class PhoneStateListenerExtended extends PhoneStateListener {
    private final PhoneStateMonitor monitor;

    public PhoneStateListenerExtended(PhoneStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        monitor.status = String.valueOf(signalStrength.getLevel());
    }
}
