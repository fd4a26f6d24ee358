/*
 * Reuses the downloaded-tune rows for the favourites and adds a remove button to each. Remove
 * deletes the tune's row from the favourites table by path, drops it from the shared list and
 * refreshes the whole list. The FavouriteDBManager must already be open when a row is removed.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDBManager;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.R;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.RingModel;

import java.util.ArrayList;

/**
 * The favourite tunes: the downloaded-tune rows, with a remove control that takes the tune out of
 * the database and off the list.
 */
public class FavoriteAdapter extends AdapterDownloaded {
    private final FavouriteDBManager favouriteDBManager;

    public FavoriteAdapter(Context context, ArrayList<RingModel> ringModels, FavouriteDBManager favouriteDBManager) {
        super(context, ringModels);
        this.favouriteDBManager = favouriteDBManager;
    }

    @Override
    public RingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RingHolder holder = super.onCreateViewHolder(parent, viewType);
        // Made visible once, when the row is built; the holder is then reused for other positions.
        holder.itemView.findViewById(R.id.flRemove).setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RingHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.ivRemove.setOnClickListener(v -> {
            // Deletes by path before removing from the list, because the path is read from the
            // item about to go.
            favouriteDBManager.delete(ringModels.get(position).getRingPath());
            ringModels.remove(position);
            // A full refresh rebinds the rows, so each listener captures its new position after
            // the shift.
            notifyDataSetChanged();
        });
    }
}
