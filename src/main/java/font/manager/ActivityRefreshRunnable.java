/*
 * Runnable that reloads the activity's font packs and then refreshes its views, so updateViews
 * only runs after the reload call has returned.
 */
package font.manager;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class ActivityRefreshRunnable implements Runnable {
    public final FontsManagerActivity activity;

    public ActivityRefreshRunnable(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FontsManagerActivity.reloadFontPacks(activity);
        FontsManagerActivity.updateViews(activity);
    }
}
