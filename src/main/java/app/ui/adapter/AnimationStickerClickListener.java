/*
 * Handles clicks on an animation sticker row: the ButterKnife debouncing base class filters out
 * repeated clicks, and doClick passes each accepted click to the holder's onClickView. The click
 * path reads only the holder, not the binding.
 */
package app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.adapter.AnimationStickerAdapter;
import com.LorriLor.VideoSlideshow.ui.adapter.AnimationStickerAdapter$AnimationStickerHolder_ViewBinding;

public class AnimationStickerClickListener extends DebouncingOnClickListener {
    public final AnimationStickerAdapter$AnimationStickerHolder_ViewBinding binding;
    public final AnimationStickerAdapter.AnimationStickerHolder holder;

    public AnimationStickerClickListener(AnimationStickerAdapter$AnimationStickerHolder_ViewBinding binding, AnimationStickerAdapter.AnimationStickerHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        this.holder.onClickView();
    }
}
