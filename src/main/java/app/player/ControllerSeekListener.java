/*
 * Connects the controller's seek bar to its player. While the user drags, each user-made progress
 * change seeks the player and updates the current-time label. Touch start shows the controls, sets
 * the dragging flag and drops pending progress messages. Touch end clears the flag, refreshes
 * progress and play state, and posts the progress message again.
 */
package app.player;

import android.widget.SeekBar;

import lansatix.mediacontroller.VideoControllerViewLight;

public class ControllerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoControllerViewLight controller;

    public ControllerSeekListener(VideoControllerViewLight controllerView) {
        this.controller = controllerView;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (VideoControllerViewLight.getPlayer(controller) == null) {
            return;
        }

        if (!fromuser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }

        // Progress is treated as per-mille of the duration plus 200. With a duration of 60000 and
        // progress 500, newposition = 60200*500/1000 = 30100. The result is cast to int for
        // seekTo.
        long duration = VideoControllerViewLight.getPlayer(controller).getDuration() + 200;
        long newposition = (duration * progress) / 1000L;
        VideoControllerViewLight.getPlayer(controller).seekTo((int) newposition);
        if (VideoControllerViewLight.getCurrentTimeView(controller) != null) {
            VideoControllerViewLight.getCurrentTimeView(controller)
                    .setText(VideoControllerViewLight.formatTime(controller, (int) newposition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Pending messages with what 2 are removed, so that queued progress updates cannot move
        // the bar while the user holds it.
        controller.show();
        VideoControllerViewLight.setDragging(controller, true);
        // Remove any outstanding pending updates
        VideoControllerViewLight.getProgressHandler(controller).removeMessages(2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Clear flag
        VideoControllerViewLight.setDragging(controller, false);
        // The progress and play state are refreshed before the what-2 message is sent again, so
        // updates resume from the position just sought.
        VideoControllerViewLight.updateProgress(controller);
        VideoControllerViewLight.updatePlayState(controller);
        controller.show();
        VideoControllerViewLight.getProgressHandler(controller).sendEmptyMessage(2);
    }
}
