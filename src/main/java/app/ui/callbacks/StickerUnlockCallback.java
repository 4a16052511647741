package app.ui.callbacks;

import app.util.Logger;
import lib.util.Dispatcher;
import common.util.DataManager;
import common.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads2.UnlockAdCallback;

/**
 * Unlock flow for a sticker; start, resume and busy each apply the same logging policy to
 * getActivity().
 */
public class StickerUnlockCallback extends UnlockAdCallback {

    public final StickerPagerFragment fragment;

    public StickerUnlockCallback(StickerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        DefaultLoggingPolicy.getInstance().dismiss(this.fragment.getActivity());
    }

    @Override
    public void onResume() {
        DefaultLoggingPolicy.getInstance().dismiss(this.fragment.getActivity());
    }

    @Override
    public void onBusy() {
        DefaultLoggingPolicy.getInstance().dismiss(this.fragment.getActivity());
        // Posted so the toast runs on the main thread whatever thread calls onBusy().
        Dispatcher.getInstance().post(() -> {
            DataManager.showToast(R.string.text_video_system_busy, 1);
        });
    }

    @Override
    public void onUnlocked() {
        Logger.log("StickerPagerFragment", "UNLOCKED. DOWNLOAD STICKER");
        // The download runs on the main thread, and the listener is checked for null only when the
        // post runs.
        Dispatcher.getInstance().post(() -> {
            if (StickerPagerFragment.getStickerListener(this.fragment) != null) {
                StickerPagerFragment.getStickerListener(this.fragment).downloadSticker();
            }
        });
    }
}
