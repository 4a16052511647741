package common.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.WeakHashMap;

import common.util.DialogHelper;

/**
 * Keeps one loading dialog per activity: show puts it up while the screen waits, dismiss takes it
 * down.
 */
public final class DefaultLoggingPolicy {

    private static DefaultLoggingPolicy instance;

    private final WeakHashMap<Activity, AlertDialog> dialogs = new WeakHashMap<>();

    public static synchronized DefaultLoggingPolicy getInstance() {
        if (instance == null) {
            instance = new DefaultLoggingPolicy();
        }
        return instance;
    }

    public void show(Activity activity) {
        AlertDialog dialog = dialogs.get(activity);
        if (dialog == null || !dialog.isShowing()) {
            dialogs.put(activity, DialogHelper.showLoadingDialog(activity));
        }
    }

    public void dismiss(Activity activity) {
        DialogHelper.dismissDialog(activity, dialogs.remove(activity));
    }
}
