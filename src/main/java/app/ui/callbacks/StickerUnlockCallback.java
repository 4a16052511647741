package app.ui.callbacks;

import app.sizing.utils.Logger;
import app.sizing.utils.Dispatcher;
import app.sizing.utils.DataManager;
import app.sizing.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads2.UnlockAdCallback;

/**
 * Unlock flow for a sticker; start, resume and busy each apply the same logging policy to s().
 */
public class StickerUnlockCallback extends UnlockAdCallback {

    public final StickerPagerFragment fragment;

    public StickerUnlockCallback(StickerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        DefaultLoggingPolicy.getInstance().apply(this.fragment.s());
    }

    @Override
    public void onResume() {
        DefaultLoggingPolicy.getInstance().apply(this.fragment.s());
    }

    @Override
    public void onBusy() {
        DefaultLoggingPolicy.getInstance().apply(this.fragment.s());
        // Posted so the toast runs on the main thread whatever thread calls onBusy().
        Dispatcher.getInstance().postToMain(() -> {
            DataManager.showToast(R.string.text_video_system_busy, 1);
        });
    }

    @Override
    public void onUnlocked() {
        Logger.log("StickerPagerFragment", "UNLOCKED. DOWNLOAD STICKER");
        // The download runs on the main thread, and the listener is checked for null only when the
        // post runs.
        Dispatcher.getInstance().postToMain(() -> {
            if (StickerPagerFragment.getStickerListener(this.fragment) != null) {
                StickerPagerFragment.getStickerListener(this.fragment).downloadSticker();
            }
        });
    }
}
