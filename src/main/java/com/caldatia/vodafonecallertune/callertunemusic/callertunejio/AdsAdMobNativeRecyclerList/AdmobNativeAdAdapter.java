/*
 * Wraps a list adapter so that NativeAdWrapperAdapter interleaves ad rows, and fills each ad row
 * with an AdMob native ad fetched for the unit id. Callers go through Builder.with, then
 * adItemInterval, then build, and the style picks the row layout. Each new ad row starts its own
 * load, which either writes the headline into the row or collapses it.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsAdMobNativeRecyclerList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.NativeAdWrapperAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * A list with an AdMob native-ad row after every adItemInterval rows.
 */
public class AdmobNativeAdAdapter extends NativeAdWrapperAdapter {

    private final String unitId;

    private AdmobNativeAdAdapter(Builder builder) {
        super(builder.adapter, builder.interval,
                "medium".equals(builder.style) ? R.layout.native_ad_medium : R.layout.native_ad_custom);
        unitId = builder.unitId;
    }

    @Override
    protected void loadAd(final View row) {
        // One request per ad row built; a recycled ad row keeps the ad it first loaded.
        AdLoader adLoader = new AdLoader.Builder(row.getContext(), unitId)
                .forNativeAd(nativeAd -> showAd(row, nativeAd.getHeadline()))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load hides the row, so the list shows no blank gap.
                        collapse(row);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static class Builder {
        private final String unitId;
        private final RecyclerView.Adapter<?> adapter;
        private final String style;
        /**
         * Stays 0 unless adItemInterval is called before build.
         */
        private int interval;

        private Builder(String unitId, RecyclerView.Adapter<?> adapter, String style) {
            this.unitId = unitId;
            this.adapter = adapter;
            this.style = style;
        }

        /** style "custom" or "medium" names the ad row's layout. */
        public static Builder with(String unitId, RecyclerView.Adapter<?> adapter, String style) {
            return new Builder(unitId, adapter, style);
        }

        /**
         * Returns the same builder so the calls chain.
         */
        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(this);
        }
    }
}
