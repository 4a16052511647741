/*
 * Runs when the sticker preview stops. Off the UI thread, it halts the preview and seeks the
 * renderer to the current frame. On completion, it hides the progress dialog and lets the activity
 * finish editing.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.EditStickerActivity;

public class EditStickerSaveCallback implements Dispatcher.Callback {
    public final EditStickerProgressTask holder;

    public EditStickerSaveCallback(EditStickerProgressTask holder) {
        this.holder = holder;
    }

    @Override
    public void doInBackground() {
        EditStickerActivity.stopPreview(holder.activity);

        EditStickerActivity.getRenderer(holder.activity).seekTo(EditStickerActivity.getCurrentFrame(holder.activity), false, true);
    }

    @Override
    public void onComplete() {
        holder.activity.hideProgressDialog();
        EditStickerActivity.finishEditing(holder.activity);
    }

    @Override
    public void onCancel() {
    }
}
