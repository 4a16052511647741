/*
 * Maps any pager position onto the image array by remainder, so a finite set of images fills an
 * unbounded page count. Holders are plain ImageView roots with no fields of their own.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Pages of the home banner pager: one image per page, repeated without end so the pager can
 * slide forward for as long as the screen is open.
 */
public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.BannerHolder> {
    private final int[] images;

    /**
     * The images array must be non-empty: with a zero-length array, the remainder in
     * onBindViewHolder divides by zero and throws.
     */
    public HomeBannerAdapter(int[] images) {
        this.images = images;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_item_banner, parent, false));
    }

    /**
     * Example: with 3 images, position 7 shows images[1], because 7 % 3 is 1. The cast holds only
     * while the root of home_item_banner is an ImageView.
     */
    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position % images.length]);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public BannerHolder(View itemView) {
            super(itemView);
        }
    }
}
