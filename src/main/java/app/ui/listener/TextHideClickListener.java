/*
 * Hides the text input panel without applying the input: the keyboard is hidden and the given
 * layout is set to GONE.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;

public class TextHideClickListener implements View.OnClickListener {
    private final TextActivity activity;
    private final LinearLayout layout;

    public TextHideClickListener(TextActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The typed text is discarded here; only TextConfirmClickListener stores and applies it.
        TextActivity.hideKeyboard(activity);
        layout.setVisibility(View.GONE);
    }
}
