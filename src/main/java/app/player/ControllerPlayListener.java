/*
 * Click handler that fetches the controller's player and calls onPlayClick on it. Unlike the seek
 * handler, it does not check the player for null first.
 */
package app.player;

import android.view.View;

import lansatix.mediacontroller.VideoControllerViewLight;

public class ControllerPlayListener implements View.OnClickListener {
    public final VideoControllerViewLight controller;

    public ControllerPlayListener(VideoControllerViewLight controllerView) {
        this.controller = controllerView;
    }

    @Override
    public void onClick(View v) {
        VideoControllerViewLight.getPlayer(controller).onPlayClick();
    }
}
