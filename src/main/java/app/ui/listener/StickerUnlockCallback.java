/*
 * Acts on the result of a request to unlock paid sticker or theme content. Every outcome first
 * dismisses the dialog shown through DefaultLoggingPolicy. Failure then posts a "system busy"
 * toast through the Dispatcher. Success posts a download to the sticker or theme fragment, chosen
 * by the unlock type fixed at construction.
 */
package app.ui.listener;

import android.widget.Toast;

import kit.ads.support.UnlockCallback;

import app.util.Logger;
import lib.util.Dispatcher;
import common.util.DataManager;
import common.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.tikevideo.videosmaker.videoeditor.R;

public class StickerUnlockCallback extends UnlockCallback {
    public final HomeActivity activity;
    /**
     * Picks which fragment downloads after unlocking. A type other than STICKER or THEME leads to
     * no download.
     */
    public final HomeActivity.UnlockType type;

    public StickerUnlockCallback(HomeActivity activity, HomeActivity.UnlockType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onUnlockRequested() {
        DefaultLoggingPolicy.getInstance().dismiss(activity);
    }

    @Override
    public void onUnlockCancelled() {
        DefaultLoggingPolicy.getInstance().dismiss(activity);
    }

    @Override
    public void onUnlockFailed() {
        DefaultLoggingPolicy.getInstance().dismiss(activity);
        // The toast goes through Dispatcher.post and is not shown directly from this callback.
        Dispatcher.getInstance().post(() -> DataManager.showToast(R.string.text_video_system_busy, Toast.LENGTH_LONG));
    }

    @Override
    public void onUnlocked() {
        Logger.info("HomeActivity1", "UNLOCKED. DOWNLOAD STICKER");
        // The download runs inside the posted task, and the fragment is looked up only when it
        // runs. A fragment that is null at that moment is skipped without error.
        Dispatcher.getInstance().post(() -> {
            if (type == HomeActivity.UnlockType.STICKER) {
                if (HomeActivity.getStickerFragment(activity) != null) {
                    HomeActivity.getStickerFragment(activity).downloadSticker();
                }
            } else if (type == HomeActivity.UnlockType.THEME) {
                if (HomeActivity.getThemeFragment(activity) != null) {
                    HomeActivity.getThemeFragment(activity).downloadTheme();
                }
            }
        });
    }
}
