/*
 * Shows a list of selectable sticker animations, one row for each SelectableSource. Selection is
 * stored as a flag on the items themselves. Every public selection method first clears all flags,
 * sets at most one of them, and then asks for a redraw. A tap on a row marks that row, reports its
 * position to the optional listener and records it in selectedPosition. Each redraw calls bind(),
 * which reads the flag to choose the row's icon and text colour.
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
import app.model.SelectableSource;
import common.util.AppUtils;
import app.util.ResourceIcons;

import com.tikevideo.videosmaker.videoeditor.R;

import java.util.List;

public class AnimationStickerAdapter extends BaseListAdapter<SelectableSource, AnimationStickerAdapter.AnimationStickerHolder> {

    /**
     * The last tapped position, starting at 0; selectItem and clearSelection leave it unchanged.
     */
    private int selectedPosition = 0;
    /**
     * Optional; a tap with no listener set still updates the selection.
     */
    private OnItemSelectListener itemClickListener;

    public AnimationStickerAdapter(Activity activity, List<SelectableSource> items) {
        super(activity, items);
    }

    @NonNull
    @Override
    public AnimationStickerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_anim_sticker, viewGroup, false);
        return new AnimationStickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnimationStickerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(items.get(position));
    }

    /**
     * Clears only this item's flag and redraws only that row, so any other selected item stays
     * selected.
     */
    public void deselectItem(int position) {
        items.get(position).setSelected(false);
        notifyItemChanged(position);
    }

    public void selectItem(int i) {
        for (SelectableSource item : items) {
            item.setSelected(false);
        }

        // With 5 items, selectItem(5) clears all five flags but asks for no redraw, so the rows
        // keep showing the old selection until the next refresh.
        if (i < items.size()) {
            items.get(i).setSelected(true);
            notifyDataSetChanged();
        }
    }

    public class AnimationStickerHolder extends BaseViewHolder<SelectableSource> {

        public TextView txtNameAnimSticker;
        public ImageView imgAnimSticker;

        public AnimationStickerHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(SelectableSource source) {
            txtNameAnimSticker.setText(source.getName());
            txtNameAnimSticker.setSelected(source.isSelected());
            boolean isSelected = source.isSelected();
            // The icon depends on both the source and the flag, so it has to be looked up again
            // whenever the selection changes.
            int id = ResourceIcons.getStickerEffectIcon(source.getSource(), isSelected);
            imgAnimSticker.setImageResource(id);
            // The selected row gets the click colour and every other row gets the time colour;
            // both branches must set it because holders are reused.
            if (isSelected){
                txtNameAnimSticker.setTextColor(AppUtils.getColor(activity, R.color.color_text_click));
            } else {
                txtNameAnimSticker.setTextColor(AppUtils.getColor(activity, R.color.color_text_time));
            }
        }

        public void onClickView() {

            for (SelectableSource item : items) {
                item.setSelected(false);
            }
            // Every flag is already false at this point, so this line changes nothing.
            items.get(selectedPosition).setSelected(false);
            // The flag is set before the listener runs, so the listener already sees the new
            // selection in the items.
            items.get(getPosition()).setSelected(true);

            if (itemClickListener != null) {
                itemClickListener.onItemSelected(getPosition());
            }
            selectedPosition = getPosition();
            // A full redraw is used because the row that was selected before can be anywhere in
            // the list.
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void clearSelection() {
        for (SelectableSource item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
