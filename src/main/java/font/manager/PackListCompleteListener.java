/*
 * Completion listener for a Firebase Remote Config fetch that decides whether to request a fresh
 * font pack list or load the existing one. It returns at once if the timeout has already fired.
 * Otherwise it marks the config as fetched and activates it. After a successful fetch it reads the
 * times-changed count under the activity's config key and compares it with requestCount: a
 * difference requests new packs and a match loads them.
 */
package font.manager;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.bazooka.libpackfonts.FontsManagerActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class PackListCompleteListener implements OnCompleteListener<Void> {
    public final FontsManagerActivity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final int requestCount;

    public PackListCompleteListener(FontsManagerActivity activity, FirebaseRemoteConfig remoteConfig, int requestCount) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.requestCount = requestCount;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) throws NumberFormatException {
        // Once TimeoutRunnable has marked the fetch as timed out and loaded the packs, returning
        // here keeps them from being loaded a second time.
        if (FontsManagerActivity.isTimedOut(activity)) return;
        // Setting the fetched flag before anything else lets a TimeoutRunnable that runs later see
        // it and skip its own load.
        FontsManagerActivity.setConfigFetched(activity, true);
        this.remoteConfig.activate();
        if (task.isSuccessful()) {
            // getLong is narrowed to int, so values outside the int range wrap. For example, a
            // remote value of 5 with a requestCount of 4 takes the request-new branch below.
            FontsManagerActivity.setTimesChanged(activity, (int) this.remoteConfig.getLong(FontsManagerActivity.getConfigKey(activity)));
            Logger.debug("FontsManagerActivity12", "TIMES CHANGED: " + FontsManagerActivity.getTimesChanged(activity));
            if (FontsManagerActivity.getTimesChanged(activity) != requestCount) {
                Logger.debug("FontsManagerActivity12", ">> REQUEST NEW...");
                FontsManagerActivity.requestNewFontPacks(activity);
            } else {
                FontsManagerActivity.loadFontPacks(activity);
            }
        } else {
            // When isSuccessful() is false, the stored count is left as it was and the packs are
            // loaded as on a match.
            Logger.debug("FontsManagerActivity12", "Task UNSUCCESSFUL: ");
            FontsManagerActivity.loadFontPacks(activity);
        }
    }
}
