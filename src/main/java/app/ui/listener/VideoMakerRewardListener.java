/*
 * Unlock callback for the video-maker screen. Request, cancel and failure each run the policy's
 * dismiss on the activity. Failure also posts a long toast with the system-busy text. Success
 * posts a task that starts the sticker fragment's download.
 */
package app.ui.listener;

import android.widget.Toast;

import app.util.Logger;
import lib.util.Dispatcher;
import common.util.DataManager;
import common.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import kit.ads.support.UnlockCallback;

public class VideoMakerRewardListener extends UnlockCallback {
    public final VideoMakerActivity activity;

    public VideoMakerRewardListener(VideoMakerActivity activity) {
        this.activity = activity;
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

        Dispatcher.getInstance().post(() -> DataManager.showToast(R.string.text_video_system_busy, Toast.LENGTH_LONG));
    }

    @Override
    public void onUnlocked() {
        Logger.log("VideoMakerActivity1", "UNLOCKED. DOWNLOAD STICKER");

        Dispatcher.getInstance().post(() -> {
            // By the time the posted task runs, the fragment may be gone or the activity
            // finishing, so both are checked first.
            if (VideoMakerActivity.getStickerFragment(activity) != null && !activity.isFinishing()) {
                VideoMakerActivity.getStickerFragment(activity).downloadSticker();
            }
        });
    }
}
