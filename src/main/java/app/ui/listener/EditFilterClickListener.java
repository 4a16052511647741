/*
 * Click listener that ignores which view was clicked and sends every click to the filter
 * activity's save routine.
 */
package app.ui.listener;

import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;

public class EditFilterClickListener implements View.OnClickListener {
    public final EditFilterActivity activity;

    public EditFilterClickListener(EditFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view argument is never read, so passing null, as EditFilterUiRefresh does, is fine.
        EditFilterActivity.onSaveClicked(activity);
    }
}
