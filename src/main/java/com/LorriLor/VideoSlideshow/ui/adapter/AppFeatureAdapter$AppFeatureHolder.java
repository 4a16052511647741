package com.LorriLor.VideoSlideshow.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import com.bazooka.networklibs.core.model.MoreApp;

/**
 * Its view fields stay null until its ViewBinding assigns them. The no-arg constructor passes a
 * null item view to the base holder.
 */
public class AppFeatureAdapter$AppFeatureHolder extends BaseViewHolder<MoreApp> {

        public ImageView imgAppIcon;
        public TextView txtAppName;
        public TextView txtAppDescribe;
        public TextView txtAppAd;
        public ImageView imgDownload;
        public RelativeLayout rlItemAppFeature;

        protected AppFeatureAdapter$AppFeatureHolder() {
            super(null);
        }
    }
