/*
 * Frame-stepped animation for the sticker preview, driven by the activity's animation handler.
 * Each run draws the current animation frame and then advances the counter. While the counter is
 * at most 60, it reposts itself every 33 ms. After that it ends the animation, shows the timeline,
 * marks it ready and loads the selected sticker's start and end times into the range bar.
 */
package app.ui.listener;

import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.EditStickerActivity;

public class EditStickerTimerTask implements Runnable {
    public final EditStickerActivity activity;

    public EditStickerTimerTask(EditStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditStickerActivity.getPreviewView(activity).setFrame(EditStickerActivity.getAnimationFrame(activity));

        EditStickerActivity.nextAnimationFrame(activity);
        // The check reads the counter after it has been advanced.
        if (EditStickerActivity.getAnimationFrame(activity) <= 60) {
            EditStickerActivity.getAnimationHandler(activity).postDelayed(this, 33L);
        } else {
            EditStickerActivity.finishAnimation(activity);
            EditStickerActivity.getTimelineView(activity).setVisibility(View.VISIBLE);
            EditStickerActivity.setTimelineReady(activity, true);

            // A selected sticker must exist here, because its times are read without a null check.
            EditStickerActivity.getTimeRangeBar(activity).setStartTime(EditStickerActivity.getSelectedSticker(activity).getTimeStart());
            EditStickerActivity.getTimeRangeBar(activity).setEndTime(EditStickerActivity.getSelectedSticker(activity).getTimeEnd());

            EditStickerActivity.setAnimating(activity, false);
        }
    }
}
