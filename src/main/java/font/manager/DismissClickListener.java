/*
 * Dialog button handler that reports a denied permission to PermissionHelper for the activity. It
 * ignores the dialog and the button index.
 */
package font.manager;

import android.content.DialogInterface;

import common.util.PermissionHelper;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final FontsManagerActivity activity;

    public DismissClickListener(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The false flag is fixed here, and this listener has no way to pass true.
        PermissionHelper.handleDenied(activity, false);
    }
}
