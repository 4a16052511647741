/*
 * Click listener for the sticker unlock button that forwards each click to the fragment's
 * onUnlockSticker. The debouncing base class filters out repeated taps, and the clicked view is
 * ignored.
 */
package app.ui.callbacks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment_ViewBinding;

public class StickerUnlockClickListener extends DebouncingOnClickListener {

    public final StickerPagerFragment_ViewBinding binding;
    public final StickerPagerFragment fragment;

    public StickerUnlockClickListener(StickerPagerFragment_ViewBinding binding, StickerPagerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onUnlockSticker();
    }
}
