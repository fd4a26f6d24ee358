/*
 * Presents a wrapped adapter's rows with an ad row after every interval of them, translating
 * positions, view types and item counts between the two. Ad rows get their own view type, are
 * inflated from adLayout, and start loading through the subclass's loadAd as soon as they are
 * created; they are never bound. Any change the wrapped adapter reports triggers a full refresh
 * here, because each shift moves every later ad position.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's own adapter and puts one native-ad row after every interval rows. Positions, view
 * types and data changes map onto the wrapped adapter, which binds its rows with its own positions.
 */
public abstract class NativeAdWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every view type the wrapped adapter uses, or its rows would be built as ad
     * rows.
     */
    private static final int TYPE_AD = 0x7ad0000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final int interval;
    private final int adLayout;

    @SuppressWarnings("unchecked")
    protected NativeAdWrapperAdapter(RecyclerView.Adapter<?> adapter, int interval, int adLayout) {
        // Cast so that holders the wrapped adapter created can be passed back to it; view types
        // route each holder to the adapter that made it.
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        this.interval = interval;
        this.adLayout = adLayout;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public boolean isAdPosition(int position) {
        // With interval 3, positions 3, 7, 11 and so on are ads, since (3 + 1) % 4 == 0.
        return (position + 1) % (interval + 1) == 0;
    }

    /** The wrapped adapter's position of a row that is not an ad. */
    public int toWrappedPosition(int position) {
        // Subtracts the ads before position: with interval 3, position 4 has one ad before it and
        // maps to 4 - 5 / 4 = 3.
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // One ad after each full group: 7 items with interval 3 give 7 + 2 = 9 rows, with ads at 3
        // and 7 and wrapped item 6 last at 8, while 6 items give 8 rows that end with an ad.
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : adapter.getItemViewType(toWrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(adLayout, parent, false);
        // Loaded once per created row; recycling reuses the row together with its ad.
        loadAd(row);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are skipped here.
        if (!isAdPosition(position)) {
            adapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    /** Loads the ad of a new ad row, then calls showAd or collapse. */
    protected abstract void loadAd(View row);

    protected void showAd(View row, String headline) {
        ((TextView) row.findViewById(R.id.ad_headline)).setText(headline);
    }

    /**
     * Zero height plus GONE removes the row's space from the list.
     */
    protected void collapse(View row) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        params.height = 0;
        row.setLayoutParams(params);
        row.setVisibility(View.GONE);
    }
}
