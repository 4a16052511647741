/*
 * Runnable that FontDownloadListener.onError posts to the UI thread to show the download error
 * dialog. It reaches the activity through the listener and reads the path, URL and pack name at
 * run time.
 */
package font.manager;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class DownloadFailedRunnable implements Runnable {
    public final FontDownloadListener listener;

    public DownloadFailedRunnable(FontDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FontsManagerActivity.showDownloadErrorDialog(
                this.listener.activity,
                FontsManagerActivity.getDownloadPath(this.listener.activity),
                FontsManagerActivity.getDownloadUrl(this.listener.activity),
                FontsManagerActivity.getFontPackName(this.listener.activity));
    }
}
