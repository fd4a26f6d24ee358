/*
 * Stand-in for the Facebook Audience Network SDK, which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in onError with the no-fill error, so the app's fallbacks
 * run.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** No load of this stand-in succeeds, so no ad is ever loaded. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing and says so, as the SDK does for an ad that is not loaded. */
    public boolean show() {
        return isAdLoaded();
    }
}
