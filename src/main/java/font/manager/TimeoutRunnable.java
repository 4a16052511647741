/*
 * Runnable that acts as the fallback for the remote config fetch. If no fetch result has arrived,
 * it marks the fetch as timed out and loads the packs. Otherwise it clears the timed-out flag so
 * the fetch listener's result stands.
 */
package font.manager;

import app.util.Logger;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class TimeoutRunnable implements Runnable {
    public final FontsManagerActivity activity;

    public TimeoutRunnable(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!FontsManagerActivity.isConfigFetched(activity)) {
            // The flag is set before loadFontPacks so that a PackListCompleteListener arriving
            // late returns without loading again.
            FontsManagerActivity.setTimedOut(activity, true);
            Logger.debug("FontsManagerActivity12", "TIMES OUT");
            FontsManagerActivity.loadFontPacks(activity);
        } else {
            FontsManagerActivity.setTimedOut(activity, false);
        }
    }
}
