/*
 * Click handler that closes the dialog it was built with, whichever view was clicked.
 */
package app.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.LorriLor.VideoSlideshow.ui.view.CustomCategoryView;

public class DialogDismissListener implements View.OnClickListener {
    public final CustomCategoryView view;
    public final Dialog dialog;

    public DialogDismissListener(CustomCategoryView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
