/*
 * Passes every touch on the view to the controller's handleTouch and returns false, leaving the
 * event unconsumed so the view's other handling still receives it.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import lansatix.mediacontroller.VideoControllerViewLight;

public class ControllerTouchListener implements View.OnTouchListener {
    public final VideoControllerViewLight controller;

    public ControllerTouchListener(VideoControllerViewLight controllerView) {
        this.controller = controllerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        controller.handleTouch();
        return false;
    }
}
