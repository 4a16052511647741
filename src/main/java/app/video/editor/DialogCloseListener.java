/*
 * A click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package app.video.editor;

import android.app.Dialog;
import android.view.View;

import com.LorriLor.VideoSlideshow.BaseActivity;

/**
 * Closes the given dialog on click.
 */
public class DialogCloseListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final Dialog dialog;

    public DialogCloseListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so one listener can serve several buttons of the same
        // dialog.
        dialog.dismiss();
    }
}
