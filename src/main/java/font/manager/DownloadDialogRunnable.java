/*
 * Runnable that shows the download error dialog for the activity. It reads the download path, URL
 * and pack name from the activity when it runs, not when it is built.
 */
package font.manager;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class DownloadDialogRunnable implements Runnable {
    public final FontsManagerActivity activity;

    public DownloadDialogRunnable(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The argument order is path, URL, then name, the same order DownloadFailedRunnable uses.
        FontsManagerActivity.showDownloadErrorDialog(
                this.activity,
                FontsManagerActivity.getDownloadPath(activity),
                FontsManagerActivity.getDownloadUrl(activity),
                FontsManagerActivity.getFontPackName(activity));
    }
}
