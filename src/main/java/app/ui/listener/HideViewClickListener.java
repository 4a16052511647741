/*
 * Hides the activity's hint view when the attached view is clicked; GONE also removes the hint's
 * space from the layout.
 */
package app.ui.listener;

import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class HideViewClickListener implements View.OnClickListener {
    public final VideoMakerActivity activity;

    public HideViewClickListener(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoMakerActivity.getHintView(activity).setVisibility(View.GONE);
    }
}
