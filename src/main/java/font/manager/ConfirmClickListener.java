package font.manager;

import android.content.DialogInterface;

import common.util.PermissionHelper;

import com.bazooka.libpackfonts.FontsManagerActivity;

/**
 * Dialog button handler that asks PermissionHelper for the permission. Permission and request code
 * are fixed when the listener is built and passed through unchanged.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final FontsManagerActivity activity;
    public final String permission;
    public final int requestCode;

    public ConfirmClickListener(FontsManagerActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.requestPermission(activity, permission, requestCode);
    }
}
