/*
 * Click handler that toggles the controller's mode by passing the clicked event to the static
 * VideoControllerViewLight.switchMode for this controller.
 */
package app.player;

import android.view.View;

import lansatix.mediacontroller.VideoControllerViewLight;

public class ControllerModeListener implements View.OnClickListener {
    public final VideoControllerViewLight controller;

    public ControllerModeListener(VideoControllerViewLight controllerView) {
        this.controller = controllerView;
    }

    @Override
    public void onClick(View v) {
        VideoControllerViewLight.switchMode(controller);
    }
}
