/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in the failure callback with a no-fill error, so the
 * app's fallbacks run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
