/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in the failure callback with a no-fill error, so the
 * app's fallbacks run.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK class, it exposes no getters for these fields.
 */
public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
