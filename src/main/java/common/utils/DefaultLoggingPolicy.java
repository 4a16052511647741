/*
 * Tracks one loading dialog per activity so that repeated show calls never stack dialogs. unlock
 * puts that dialog up before it starts a rewarded video through RewardedVideoManager.
 */
package common.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.WeakHashMap;

import app.ads2.AdManager;
import app.ads2.RewardedVideoManager;
import common.util.DialogHelper;
import kit.ads.support.UnlockCallback;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Keeps one loading dialog per activity: show puts it up while the screen waits, dismiss takes it
 * down. unlock runs a rewarded video behind that dialog.
 */
public final class DefaultLoggingPolicy {

    private static DefaultLoggingPolicy instance;

    /**
     * Weak keys let a finished activity and its dialog be collected even if dismiss is never
     * called for it.
     */
    private final WeakHashMap<Activity, AlertDialog> dialogs = new WeakHashMap<>();

    public static synchronized DefaultLoggingPolicy getInstance() {
        if (instance == null) {
            instance = new DefaultLoggingPolicy();
        }
        return instance;
    }

    public void show(Activity activity) {
        AlertDialog dialog = dialogs.get(activity);
        // A new dialog is made only when none is stored or the stored one is no longer showing,
        // for example after it was dismissed directly.
        if (dialog == null || !dialog.isShowing()) {
            dialogs.put(activity, DialogHelper.showLoadingDialog(activity));
        }
    }

    public void dismiss(Activity activity) {
        DialogHelper.dismissDialog(activity, dialogs.remove(activity));
    }

    /**
     * Shows the loading dialog and a rewarded video, loading one first if none is ready. The
     * callback takes the dialog down and unlocks once the video pays its reward.
     */
    public void unlock(Activity activity, UnlockCallback callback) {
        show(activity);
        // The manager is initialised with the rewarded ad ids from string resources and with
        // AdManager's test mode before show hands it the callback.
        RewardedVideoManager.getInstance()
                .init(activity, activity.getString(R.string.ads_admob_rewarded_id),
                        activity.getString(R.string.ads_facebook_rewarded_id), AdManager.getInstance().isTestMode())
                .show(callback);
    }
}
