/*
 * Follows the same scheme as the AdMob variant but with Facebook native ads: the wrapper places
 * the ad rows, and each new ad row loads a NativeAd for the placement id. The listener routes the
 * outcome: onAdLoaded shows the headline, onError collapses the row, and the media, click and
 * impression callbacks do nothing. Builder.with takes the interval up front, and the layout is
 * always the custom one.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsFacebookNativeRecyclerList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.NativeAdWrapperAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * A list with a Facebook native-ad row after every interval rows.
 */
public class FBNativeAdAdapter extends NativeAdWrapperAdapter {

    private final String placementId;

    private FBNativeAdAdapter(Builder builder) {
        super(builder.adapter, builder.interval, R.layout.native_ad_custom);
        placementId = builder.placementId;
    }

    @Override
    protected void loadAd(final View row) {
        // Final so the listener can read its headline once it has loaded.
        final NativeAd nativeAd = new NativeAd(row.getContext(), placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                collapse(row);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reads the headline from the NativeAd object, not from the Ad argument.
                showAd(row, nativeAd.getAdHeadline());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public static class Builder {
        private final String placementId;
        private final RecyclerView.Adapter<?> adapter;
        private final int interval;

        private Builder(String placementId, RecyclerView.Adapter<?> adapter, int interval) {
            this.placementId = placementId;
            this.adapter = adapter;
            this.interval = interval;
        }

        public static Builder with(String placementId, RecyclerView.Adapter<?> adapter, int interval) {
            return new Builder(placementId, adapter, interval);
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(this);
        }
    }
}
