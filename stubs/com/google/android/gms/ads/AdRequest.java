/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in the failure callback with a no-fill error, so the
 * app's fallbacks run.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** The no-fill error that every load of this stand-in ends with. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
