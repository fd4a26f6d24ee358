/*
 * Stand-in for the Facebook Audience Network SDK, which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in onError with the no-fill error, so the app's fallbacks
 * run.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd<NativeAdListener> {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** The headline of a loaded ad; none loads here. */
    public String getAdHeadline() {
        return null;
    }
}
