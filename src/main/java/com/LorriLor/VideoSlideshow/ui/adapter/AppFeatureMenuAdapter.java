package com.LorriLor.VideoSlideshow.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.adapter.BaseViewHolder;

import com.bazooka.networklibs.core.model.MoreApp;

/**
 * List adapter for MoreApp entries. The no-arg constructor passes a null activity and a null list
 * to the base adapter.
 */
public class AppFeatureMenuAdapter extends BaseListAdapter<MoreApp, AppFeatureMenuAdapter.AppFeatureHolder> {

    private OnAppClickListener itemClickListener;

    protected AppFeatureMenuAdapter() {
        super(null, null);
    }

    public class AppFeatureHolder extends BaseViewHolder<MoreApp> {

        public ImageView imgBackground;
        public TextView txtNamApp;

        protected AppFeatureHolder() {
            super(null);
        }

        /**
         * Forwards the adapter position. itemClickListener must be assigned before any tap
         * arrives, because it is called without a null check.
         */
        public void onClickView() {
            itemClickListener.onAppClick(getPosition());
        }
    }

    public interface OnAppClickListener {
        void onAppClick(int position);
    }
}
