/*
 * Runs when the filter preview stops. Off the UI thread, it halts the preview and seeks the
 * renderer to the current frame. On completion, it hides the progress dialog and lets the activity
 * finish editing.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;

public class EditFilterSaveCallback implements Dispatcher.Callback {
    public final EditFilterProgressTask holder;

    public EditFilterSaveCallback(EditFilterProgressTask holder) {
        this.holder = holder;
    }

    @Override
    public void doInBackground() {
        EditFilterActivity.stopPreview(holder.activity);

        EditFilterActivity.getRenderer(holder.activity).seekTo(EditFilterActivity.getCurrentFrame(holder.activity), false, true);
    }

    @Override
    public void onComplete() {
        holder.activity.hideProgressDialog();
        EditFilterActivity.finishEditing(holder.activity);
    }

    @Override
    public void onCancel() {
    }
}
