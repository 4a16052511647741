/*
 * Self-rescheduling intro animation for the text screen. Each run seeks the timeline to the
 * current frame and advances the counter, and the run reposts itself on the activity's animation
 * handler while the counter is at most 60. After that it ends the animation, shows the decor
 * layout, marks the screen ready, copies the timeline's start and end to the text item and clears
 * the intro flag.
 */
package app.ui.listener;

import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;

public class TextStartRunnable implements Runnable {
    private final TextActivity activity;

    public TextStartRunnable(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The seek comes before the increment, so a counter starting at 0 shows frames 0 through
        // 60: 61 seeks at 33 ms each, about 2 seconds.
        TextActivity.getTimelineView(activity).seekTo(TextActivity.getAnimationFrame(activity));
        TextActivity.nextAnimationFrame(activity);
        // run 60 frames at ~30 fps, then show the decor and restore the text timing
        if (TextActivity.getAnimationFrame(activity) <= 60) {
            TextActivity.getAnimationHandler(activity).postDelayed(this, 33);
        } else {
            TextActivity.finishAnimation(activity);
            TextActivity.getDecorLayout(activity).setVisibility(View.VISIBLE);
            TextActivity.setReady(activity, true);
            // The text item's timing is taken from the timeline only after the intro ends, so it
            // reflects the timeline's final range.
            TextActivity.getTextItem(activity).setTimeStart(TextActivity.getTimelineView(activity).getTimeStart());
            TextActivity.getTextItem(activity).setTimeEnd(TextActivity.getTimelineView(activity).getTimeEnd());
            TextActivity.setIntroRunning(activity, false);
        }
    }
}
