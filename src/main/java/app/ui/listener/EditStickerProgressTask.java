/*
 * Self-rescheduling frame ticker for the sticker preview. While the current frame is below the
 * total and playback is on, it reposts itself after 33 ms. Once either condition fails, it shows a
 * progress dialog and dispatches EditStickerSaveCallback.
 */
package app.ui.listener;

import android.os.Handler;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.EditStickerActivity;

public class EditStickerProgressTask implements Runnable {
    public final EditStickerActivity activity;
    public final Handler handler;

    public EditStickerProgressTask(EditStickerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (EditStickerActivity.getCurrentFrame(activity) < EditStickerActivity.getTotalFrames(activity) &&
                EditStickerActivity.isPlaying(activity)) {
            handler.postDelayed(this, 33L);
        } else {
            this.activity.showProgressDialog();
            Dispatcher.getInstance().execute(new EditStickerSaveCallback(this));
        }

        // Runs on every tick, including the last one, before the preview moves to the current
        // frame and the counter advances.
        EditStickerActivity.refreshStickers(activity);

        EditStickerActivity.getPreviewView(activity).setFrame(EditStickerActivity.getCurrentFrame(activity));

        EditStickerActivity.nextFrame(activity);
    }
}
