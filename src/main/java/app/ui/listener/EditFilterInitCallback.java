/*
 * Background job that copies the activity's stored filter choices into its renderer, then hands
 * off to the UI thread. Each stored position indexes the activity's filter list, and the
 * renderer's filter at that same slot is set. Afterwards an EditFilterUiRefresh wrapping this
 * object is run on the UI thread, which uses the stored listener.
 */
package app.ui.listener;

import android.view.View;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;

import app.video.render.effect.FilterType;

public class EditFilterInitCallback implements Dispatcher.Callback {
    public final EditFilterActivity activity;
    public final View.OnClickListener listener;

    public EditFilterInitCallback(EditFilterActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void doInBackground() {
        // A null position list skips the loop, but the UI-thread step below still runs.
        if (EditFilterActivity.getFilterPositions(activity) != null) {
            int dataLen = EditFilterActivity.getFilterPositions(activity).size();
            for (int i = 0; i < dataLen; i++) {
                int filterIdx = EditFilterActivity.getFilterPositions(activity).get(i);

                // Unknown positions fall back to the first filter type
                FilterType filterType = filterIdx < EditFilterActivity.getFilters(activity).size() ? EditFilterActivity.getFilters(activity).get(filterIdx) : FilterType.values()[0];
                // The raw position is used as the slot even when the type fell back; e.g. position
                // 7 with 5 filters sets slot 7 to the first filter type.
                EditFilterActivity.getRenderer(activity).setFilter(filterIdx, filterType);
            }
        }

        activity.runOnUiThread(new EditFilterUiRefresh(this));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }
}
