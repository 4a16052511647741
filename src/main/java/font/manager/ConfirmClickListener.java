package font.manager;

import android.content.DialogInterface;

import common.util.PermissionHelper;

import com.bazooka.libpackfonts.FontsManagerActivity;

/**
 * Dialog button handler that asks PermissionHelper for the permission. Text and index are fixed
 * when the listener is built and passed through unchanged.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final FontsManagerActivity activity;
    public final String text;
    public final int index;

    public ConfirmClickListener(FontsManagerActivity activity, String text, int index) {
        this.activity = activity;
        this.text = text;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.requestPermission(activity, text, index);
    }
}
