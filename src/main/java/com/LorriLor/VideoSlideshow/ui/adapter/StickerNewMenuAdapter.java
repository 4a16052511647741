/*
 * Inflates one item_category_detail row per ListSticker and loads that item's thumbBack image into
 * it with Glide. The img_category_detail drawable shows while the image loads and when the load
 * fails. The items list, the inflater and the activity come from BaseListAdapter.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;

import com.bazooka.networklibs.core.model.ListSticker;
import com.bumptech.glide.Glide;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.List;

/**
 * Shows the thumbnails of new sticker packs (thumbBack, a full URL). A tap on a row reports its
 * position to the click callback of BaseListAdapter.
 */
public class StickerNewMenuAdapter extends BaseListAdapter<ListSticker, StickerNewMenuAdapter.StickerHolder> {

    public StickerNewMenuAdapter(Activity activity, List<ListSticker> items) {
        super(activity, items);
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new StickerHolder(inflater.inflate(R.layout.item_category_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        // Skipping this call would drop whatever BaseListAdapter binds per row.
        super.onBindViewHolder(holder, position);
        // Glide is tied to the activity, so a load still pending when the activity is destroyed is
        // dropped. A recycled holder's new load replaces its earlier one in the same ImageView.
        Glide.with(activity)
                .load(items.get(position).getThumbBack())
                .placeholder(R.drawable.img_category_detail)
                .error(R.drawable.img_category_detail)
                .into(holder.imgCategory);
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView imgCategory;

        public StickerHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, not on every bind; imgCategory is null if the
            // layout lacks that id.
            imgCategory = itemView.findViewById(R.id.imgCategory);
        }
    }
}
