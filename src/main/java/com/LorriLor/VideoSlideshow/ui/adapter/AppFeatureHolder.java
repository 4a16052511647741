/*
 * Holds the views of one MoreApp row so binding code can reach them without repeated lookups; it
 * keeps no data of its own.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import com.bazooka.networklibs.core.model.MoreApp;

/**
 * Its view fields are assigned from the item view by its ViewBinding, which the base holder runs.
 */
public class AppFeatureHolder extends BaseViewHolder<MoreApp> {

        /**
         * These are null until the binding constructor runs and null again after its unbind(), so
         * read them only while the row is bound.
         */
        public ImageView imgAppIcon;
        public TextView txtAppName;
        public TextView txtAppDescribe;
        public TextView txtAppAd;
        public ImageView imgDownload;
        public RelativeLayout rlItemAppFeature;

        protected AppFeatureHolder(View itemView) {
            super(itemView);
        }
    }
