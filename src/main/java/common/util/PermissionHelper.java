/*
 * Asks for one runtime permission at a time. After a denial it shows one of two dialogs: one that
 * asks again, and one that sends the user to the app's system settings page. Declining either
 * dialog ends in handleDenied, which shows a toast and, when the flag says so, finishes the
 * activity.
 */
package common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Runtime permission requests and the dialogs shown after a denial. The two flags of the dialogs
 * say whether the dialog can be cancelled and whether declining finishes the activity.
 */
public final class PermissionHelper {

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The single permission is wrapped in a one-element array, and the answer comes back
        // through the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Explains that the permission was denied and offers to ask again.
     */
    public static void showRationaleDialog(Activity activity, String permission, int requestCode,
                                           boolean cancelable, boolean finishOnDeny) {
        // OK asks again with the same requestCode, so the answer reaches the same result handling
        // as the first request. Cancel goes to handleDenied. Cancelling the dialog by back or an
        // outside tap, when cancelable, calls neither.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_permission_denied)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.text_button_ok,
                        (dialog, which) -> requestPermission(activity, permission, requestCode))
                .setNegativeButton(R.string.text_button_cancel,
                        (dialog, which) -> handleDenied(activity, finishOnDeny))
                .show();
    }

    /**
     * For a permission the system will not ask for again: offers the app's settings page.
     */
    public static void showSettingsDialog(Activity activity, boolean cancelable, boolean finishOnDeny) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_permission_denied_remember)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.text_button_setting, (dialog, which) -> {
                    // The package: URI carrying this app's package name selects this app's details
                    // page. Nothing here learns whether the user granted the permission there.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.text_button_cancel,
                        (dialog, which) -> handleDenied(activity, finishOnDeny))
                .show();
    }

    /**
     * Tells the user the permission is denied, and closes the screen when it cannot work without.
     */
    public static void handleDenied(Activity activity, boolean finishActivity) {
        Toast.makeText(activity, R.string.message_permission_denied, Toast.LENGTH_SHORT).show();
        if (finishActivity) {
            activity.finish();
        }
    }
}
