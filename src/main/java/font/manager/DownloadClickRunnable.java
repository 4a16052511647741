/*
 * Runnable posted by DownloadClickListener that passes the listener's activity, pack id, name and
 * URL to FontsManagerActivity.unlockFontPack.
 */
package font.manager;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class DownloadClickRunnable implements Runnable {
    public final DownloadClickListener callback;

    public DownloadClickRunnable(DownloadClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // All four values are final fields, so every run unlocks the same pack.
        FontsManagerActivity.unlockFontPack(callback.activity, callback.packId, callback.packName, callback.packUrl);
    }
}
