/*
 * Closes the text input panel without saving what was typed: it hides the keyboard and sets the
 * given layout to GONE.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;

public class TextDismissClickListener implements View.OnClickListener {
    private final TextActivity activity;
    private final LinearLayout layout;

    public TextDismissClickListener(TextActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the panel disappears, so it does not remain over the
        // screen once the input field is gone.
        TextActivity.hideKeyboard(activity);
        layout.setVisibility(View.GONE);
    }
}
