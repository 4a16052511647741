/*
 * Reacts to the outcome of a sticker unlock request for a StickerPagerFragment. On failure it also
 * shows a long "system busy" toast. On success it posts a task that asks the fragment's sticker
 * listener to download the sticker. Both posted tasks go through the Dispatcher singleton.
 */
package app.ui.callbacks;

import android.widget.Toast;

import app.util.Logger;
import lib.util.Dispatcher;
import common.util.DataManager;
import common.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import kit.ads.support.UnlockCallback;

/**
 * Unlock flow for a sticker; requested, cancelled and failed each apply the same logging policy to
 * getActivity().
 */
public class StickerUnlockCallback extends UnlockCallback {

    public final StickerPagerFragment fragment;

    public StickerUnlockCallback(StickerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnlockRequested() {
        DefaultLoggingPolicy.getInstance().dismiss(this.fragment.getActivity());
    }

    @Override
    public void onUnlockCancelled() {
        DefaultLoggingPolicy.getInstance().dismiss(this.fragment.getActivity());
    }

    @Override
    public void onUnlockFailed() {
        DefaultLoggingPolicy.getInstance().dismiss(this.fragment.getActivity());
        // Posted so the toast runs on the main thread whatever thread calls onUnlockFailed().
        Dispatcher.getInstance().post(() -> {
            DataManager.showToast(R.string.text_video_system_busy, Toast.LENGTH_LONG);
        });
    }

    @Override
    public void onUnlocked() {
        Logger.log("StickerPagerFragment", "UNLOCKED. DOWNLOAD STICKER");
        // The listener is read inside the posted task when it runs, so whatever is set at that
        // moment is used; a null listener skips the download.
        Dispatcher.getInstance().post(() -> {
            if (StickerPagerFragment.getStickerListener(this.fragment) != null) {
                StickerPagerFragment.getStickerListener(this.fragment).downloadSticker();
            }
        });
    }
}
