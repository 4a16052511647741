package app.ui.callbacks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment_ViewBinding;

/**
 * The debouncing base class drops repeat clicks that arrive before the previous one is handled.
 */
public class StickerUnlockClickListener extends DebouncingOnClickListener {

    public final StickerPagerFragment_ViewBinding binding;
    public final StickerPagerFragment fragment;

    public StickerUnlockClickListener(StickerPagerFragment_ViewBinding StickerPagerFragment_viewbinding, StickerPagerFragment fragment) {
        this.binding = StickerPagerFragment_viewbinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Each accepted click starts the unlock flow.
        this.fragment.onUnlockSticker();
    }
}
