/*
 * Binds a list of RingModel to raw_ring rows that show each tune's name and duration, with the
 * download control hidden in every row. Tapping play hands the whole list and the row's index to
 * MusicPlayerActivity.start, so the player can step through neighbouring tunes. FavoriteAdapter
 * reuses this holder and binding and adds a remove control.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.MusicPlayerActivity;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.R;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.RingModel;

import java.util.ArrayList;

/**
 * The downloaded tunes: a row each with its name and duration; play opens the player on it.
 */
public class AdapterDownloaded extends RecyclerView.Adapter<AdapterDownloaded.RingHolder> {
    final Context context;
    /**
     * Shared with subclasses, which change it in place; the adapter keeps no copy of its own.
     */
    final ArrayList<RingModel> ringModels;

    public AdapterDownloaded(Context context, ArrayList<RingModel> ringModels) {
        this.context = context;
        this.ringModels = ringModels;
    }

    public static class RingHolder extends RecyclerView.ViewHolder {
        final TextView tvRingName, tvRingDuration;
        /**
         * ivRemove is looked up for every row, but only FavoriteAdapter gives it a listener.
         */
        final ImageView ivPlayTune, ivRemove;

        RingHolder(View view) {
            super(view);
            tvRingName = view.findViewById(R.id.tv_RingName);
            tvRingDuration = view.findViewById(R.id.tv_RingDuration);
            ivPlayTune = view.findViewById(R.id.ivPlayTune);
            ivRemove = view.findViewById(R.id.ivRemove);
            // Hidden in every row built here, FavoriteAdapter's included.
            view.findViewById(R.id.flDownload).setVisibility(View.GONE);
        }
    }

    @Override
    public RingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RingHolder(LayoutInflater.from(context).inflate(R.layout.raw_ring, parent, false));
    }

    @Override
    public void onBindViewHolder(RingHolder holder, final int position) {
        RingModel ringModel = ringModels.get(position);
        holder.tvRingName.setText(ringModel.getRingName());
        holder.tvRingDuration.setText(ringModel.getRingDuration());
        // The index is the one bound at this moment, and the full list goes along so previous and
        // next can work from it.
        holder.ivPlayTune.setOnClickListener(v -> MusicPlayerActivity.start(context, ringModels, position));
    }

    @Override
    public int getItemCount() {
        return ringModels.size();
    }
}
