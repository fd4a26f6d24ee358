/*
 * Stand-in for the Facebook Audience Network SDK, which serves no ads here: only the members that the
 * app's own ad code calls. Every load ends in onError with the no-fill error, so the app's fallbacks
 * run.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
