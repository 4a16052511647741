/*
 * Click handler that asks the controller to play the next item, then calls show() so the controls
 * stay on screen after skipping.
 */
package app.player;

import android.view.View;

import lansatix.mediacontroller.VideoControllerViewLight;

public class ControllerNextListener implements View.OnClickListener {
    public final VideoControllerViewLight controller;

    public ControllerNextListener(VideoControllerViewLight controllerView) {
        this.controller = controllerView;
    }

    @Override
    public void onClick(View v) {
        VideoControllerViewLight.playNext(controller);
        controller.show();
    }
}
