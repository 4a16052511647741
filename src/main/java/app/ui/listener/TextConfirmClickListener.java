/*
 * Confirms text typed into the text screen's input panel. The trimmed input is stored on the
 * activity and then checked. Empty input only shows a toast. Otherwise the decor at the listener's
 * index becomes current, the text item gets the new text and its style is reapplied. The decor and
 * list are then refreshed, and the keyboard and panel are hidden.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import common.util.AppUtils;
import common.util.DataManager;

import com.LorriLor.VideoSlideshow.model.DecorText;
import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;
import com.tikevideo.videosmaker.videoeditor.R;

public class TextConfirmClickListener implements View.OnClickListener {
    private final TextActivity activity;
    private final EditText text;
    private final int index;
    private final LinearLayout layout;

    public TextConfirmClickListener(TextActivity activity, EditText text, int index, LinearLayout layout) {
        this.activity = activity;
        this.text = text;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed before it is stored, so surrounding spaces are dropped and an
        // all-space entry reaches the check as an empty string.
        TextActivity.setInputText(activity, text.getText().toString().trim());
        if (AppUtils.isEmpty(TextActivity.getInputText(activity))) {
            DataManager.showToast(R.string.dialog_input_text_toast);
        } else {
            // Selects the DecorText at this listener's index as current before the text item is
            // edited and restyled; the cast expects that decor entry to be a DecorText.
            TextActivity.setCurrentDecorText(activity, (DecorText) TextActivity.getDecorLayout(activity).getDecor().get(index));
            TextActivity.getTextItem(activity).setText(TextActivity.getInputText(activity));
            activity.applyTextStyle(TextActivity.getTextItem(activity), TextActivity.getTextItem(activity).getStyle());
            // After the text changes, the decor at index is redrawn and the adapter notified, so
            // both the canvas and the list reflect the new text.
            TextActivity.getDecorLayout(activity).refreshDecor(index);
            TextActivity.getDecorAdapter(activity).notifyDataSetChanged();
            TextActivity.hideKeyboard(activity);
            // The panel is hidden only on success; on empty input it stays open for another try.
            layout.setVisibility(View.GONE);
        }
    }
}
