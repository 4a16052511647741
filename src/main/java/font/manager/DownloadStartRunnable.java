/*
 * Runnable that UnlockAdCallback.onUnlocked posts to the UI thread. It calls downloadFontPack with
 * the activity and the pack id, name and URL held by that callback.
 */
package font.manager;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class DownloadStartRunnable implements Runnable {
    public final UnlockAdCallback callback;

    public DownloadStartRunnable(UnlockAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FontsManagerActivity.downloadFontPack(callback.activity, callback.fontPackId, callback.fontPackName, callback.fontPackUrl);
    }
}
