/*
 * Stand-in for the Facebook Audience Network SDK, which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in onError with the no-fill error, so the app's fallbacks
 * run.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
