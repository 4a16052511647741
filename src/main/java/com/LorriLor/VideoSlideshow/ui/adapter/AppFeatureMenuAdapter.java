/*
 * Each row is filled from the entry at its own position. A tap sends only the row position to a
 * single listener, which must look up the entry in its own list.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseListAdapter;
import app.adapter.BaseViewHolder;

import com.bazooka.networklibs.core.model.MoreApp;
import com.tikevideo.videosmaker.videoeditor.R;

import common.util.AppUtils;

import java.util.List;

/**
 * List adapter for MoreApp entries: each row shows the app's image behind its name.
 */
public class AppFeatureMenuAdapter extends BaseListAdapter<MoreApp, AppFeatureMenuAdapter.AppFeatureHolder> {

    /**
     * onClickView calls this with no null check, so it must be set before any row can be tapped.
     */
    private OnAppClickListener itemClickListener;

    public AppFeatureMenuAdapter(Activity activity, List<MoreApp> items) {
        super(activity, items);
    }

    @NonNull
    @Override
    public AppFeatureHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new AppFeatureHolder(inflater.inflate(R.layout.promo_item_app_feature_menu, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppFeatureHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The name and the image both come from the same list index, so a row always shows one
        // consistent entry.
        holder.txtNamApp.setText(items.get(position).getName());
        // The image is loaded from the entry's URL with AppUtils.loadImage against the adapter's
        // activity.
        AppUtils.loadImage(activity, holder.imgBackground, items.get(position).getUrlImage());
    }

    public void setItemClickListener(OnAppClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class AppFeatureHolder extends BaseViewHolder<MoreApp> {

        public ImageView imgBackground;
        public TextView txtNamApp;

        protected AppFeatureHolder(View itemView) {
            super(itemView);
        }

        public void onClickView() {
            // getPosition() is read at the moment of the tap, so it matches the row's current
            // place in the list.
            itemClickListener.onAppClick(getPosition());
        }
    }

    public interface OnAppClickListener {
        void onAppClick(int position);
    }
}
