/*
 * One call builds and shows the loading dialog; the caller keeps it and later passes it, with its
 * activity, to dismissDialog.
 */
package common.util;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Loading dialog that the user cannot close; the code that shows it dismisses it.
 */
public final class DialogHelper {

    public static AlertDialog showLoadingDialog(Activity activity) {
        // setCancelable(false) blocks the back key and taps outside, so only dismissDialog or
        // dismiss closes it.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.message_loading)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .show();
    }

    /**
     * Dismisses the dialog unless it is already gone or its activity is finishing.
     */
    public static void dismissDialog(Activity activity, AlertDialog dialog) {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
