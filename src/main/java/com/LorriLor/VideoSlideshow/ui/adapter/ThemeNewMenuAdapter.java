/*
 * Shows online themes as thumbnail rows. For each ThemeOnline, bind() builds a URL from the
 * network base URL, a fixed path and the theme's thumb name, and Glide loads it into the category
 * image with disk caching and a fade-in. Taps on the container reach onClick, which sends the row
 * position to a single listener. The activity passed to the adapter becomes each holder's context
 * for Glide.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.adapter.BaseListAdapter;
import app.adapter.BaseViewHolder;
import app.util.ViewScaler;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.bazooka.networklibs.NetworkConfig;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.List;

public class ThemeNewMenuAdapter extends BaseListAdapter<ThemeOnline, ThemeNewMenuAdapter.ThemeNewMenuHolder> {

    /**
     * onClick calls this with no null check, so it has to be set before a container can be tapped.
     */
    private OnThemeClickListener itemClickListener;

    public ThemeNewMenuAdapter(Activity activity, List<ThemeOnline> items) {
        super(activity, items);
    }

    @NonNull
    @Override
    public ThemeNewMenuHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_category_detail, viewGroup, false);
        // The activity is passed as the context that Glide uses to load images.
        return new ThemeNewMenuHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeNewMenuHolder rvHolder, int position) {
        super.onBindViewHolder(rvHolder, position);
        rvHolder.bind(items.get(position));
    }

    public class ThemeNewMenuHolder extends BaseViewHolder<ThemeOnline> {

        public ImageView imgCategory;
        public ImageView imgDown;

        public Context context;

        public ThemeNewMenuHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ViewScaler.scaleTo1080(imgCategory, 240, 170);

            ViewScaler.scaleTo1080(imgDown, 40, 40);

        }

        public void bind(ThemeOnline source) {

            // One drawable covers loading, failed loads and a null model. DiskCacheStrategy.ALL
            // caches both the downloaded data and the cropped result.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.img_category_detail)
                    .error(R.drawable.img_category_detail)
                    .fallback(R.drawable.img_category_detail);

            // For a thumb named "a.jpg" this gives the base URL followed by
            // "App/VideoEditor/Themes/Thumb/a.jpg". A null thumb would append the text "null".
            String url = NetworkConfig.getBaseUrl() + "App/VideoEditor/Themes/Thumb/" + source.getThumb();

            // Only imgCategory is loaded here; imgDown is sized in the constructor and not changed
            // by bind.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(GenericTransitionOptions.with(R.anim.anim_fade_in))
                    .into(imgCategory);
        }

        public void onClick(View view) {
            // Only the container id is handled; clicks from any other view do nothing.
            switch (view.getId()) {
                case R.id.container:
                    itemClickListener.onThemeClick(getPosition());
                    break;
            }
        }
    }

    public void setItemClickListener(OnThemeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnThemeClickListener {
        void onThemeClick(int position);
    }
}
