/*
 * Pages through an array of drawable resource ids, one ImageView page per id. instantiateItem adds
 * the inflated page to the container and returns that view as its key, which isViewFromObject
 * compares and destroyItem removes.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ViewpagerAdapter extends PagerAdapter {
    /**
     * Empty here, so getCount returns 0 and no page is created.
     */
    int[] list = {};
    Context context;
    public ViewpagerAdapter(Activity context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.raw_viewpager, container, false);
        ImageView imageView = view.findViewById(R.id.viewImg);
        imageView.setImageResource(list[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
