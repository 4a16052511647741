/*
 * Gives the join button a press effect: touching down starts the supplied animation on the
 * button's text view, and lifting the finger clears it.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.LorriLor.VideoSlideshow.ui.activity.ListVideoJoinActivity;

public class JoinButtonTouchListener implements View.OnTouchListener {

    private final ListVideoJoinActivity activity;
    private final Animation animation;

    public JoinButtonTouchListener(ListVideoJoinActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // press (ACTION_DOWN) starts the animation, release (ACTION_UP) clears it
        switch (motionEvent.getAction()) {
            // Only down and up are handled; any other action, including cancel or move, leaves the
            // animation as it is.
            case MotionEvent.ACTION_DOWN:
                ListVideoJoinActivity.getJoinButtonText(activity).startAnimation(animation);
                break;
            case MotionEvent.ACTION_UP:
                ListVideoJoinActivity.getJoinButtonText(activity).clearAnimation();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still runs
        // after the animation starts.
        return false;
    }
}
