/*
 * Stand-in for the Facebook Audience Network SDK, which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in onError with the no-fill error, so the app's fallbacks
 * run.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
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
