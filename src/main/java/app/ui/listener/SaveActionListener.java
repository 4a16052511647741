/*
 * Handles the save screen's exit dialog. Declining sends the gallery broadcast, sets result code
 * 333 and finishes the activity. Choosing save delegates to the activity's saveVideo.
 */
package app.ui.listener;

import app.dialog.ExitDialogListener;

import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;

public class SaveActionListener implements ExitDialogListener {
    private final SaveActivity activity;

    public SaveActionListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoClicked() {
        activity.sendGalleryBroadcast();
        // The result is set before finish so the caller receives 333 when this activity closes.
        activity.setResult(333);
        activity.finish();
    }

    @Override
    public void onSaveClicked() {
        SaveActivity.saveVideo(activity);
    }
}
