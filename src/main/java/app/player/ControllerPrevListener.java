/*
 * Click handler that asks the controller to play the previous item, then calls show() so the
 * controls stay on screen after stepping back.
 */
package app.player;

import android.view.View;

import lansatix.mediacontroller.VideoControllerViewLight;

public class ControllerPrevListener implements View.OnClickListener {
    public final VideoControllerViewLight controller;

    public ControllerPrevListener(VideoControllerViewLight controllerView) {
        this.controller = controllerView;
    }

    @Override
    public void onClick(View v) {
        VideoControllerViewLight.playPrevious(controller);
        controller.show();
    }
}
