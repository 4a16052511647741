/*
 * Sizes the sticker unlock icon and positions the unlock button once a layout pass has run, then
 * unregisters itself so it acts only once.
 */
package app.ui.callbacks;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;

public class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StickerPagerFragment fragment;

    public StickerLayoutListener(StickerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics();
        // Scales against a 720-pixel-wide screen: on a 1080-pixel-wide display the icon is 1080 *
        // 61 / 720 = 91 pixels wide and 91 * 49 / 61 = 73 pixels high, keeping a 61:49 ratio.
        int imgUnlockWidth = displayMetrics.widthPixels * 61 / 720;
        int imgUnlockHeight = imgUnlockWidth * 49 / 61;
        this.fragment.iconUnlock.getLayoutParams().width = imgUnlockWidth;
        this.fragment.iconUnlock.getLayoutParams().height = imgUnlockHeight;

        // button unlock
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.fragment.btnUnlockSticker.getLayoutParams();
        // On a 1280-pixel-tall screen the top margin is 1280 * 360 / 1280 / 2 = 180 minus the
        // button's height, which is known only after layout, hence this callback.
        int buttonHeight = displayMetrics.heightPixels * 360 / 1280 / 2 - this.fragment.btnUnlockSticker.getHeight();
        params.setMargins(0, buttonHeight, 0, 0);
        this.fragment.btnUnlockSticker.setLayoutParams(params);

        // Removing the listener here stops the sizes and margin from being recomputed on every
        // later layout pass.
        AppUtils.removeOnGlobalLayoutListener(this.fragment.btnUnlockSticker, this);
    }
}
