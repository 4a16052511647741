package font.manager;

import common.utils.DefaultLoggingPolicy;
import app.util.Logger;

import com.bazooka.libpackfonts.FontsManagerActivity;

import kit.ads.support.UnlockCallback;

/**
 * Callback that starts a font pack download once onUnlocked() is called. The pack's id, name and URL are
 * fixed at construction.
 */
public class UnlockAdCallback extends UnlockCallback {

    public final FontsManagerActivity activity;
    public final String fontPackId;
    public final String fontPackName;
    public final String fontPackUrl;

    public UnlockAdCallback(FontsManagerActivity activity, String fontPackId,
                     String fontPackName, String fontPackUrl) {
        this.activity = activity;
        this.fontPackId = fontPackId;
        this.fontPackName = fontPackName;
        this.fontPackUrl = fontPackUrl;
    }

    @Override
    public void onUnlockRequested() {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
    }

    @Override
    public void onUnlockCancelled() {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
    }

    /**
     * Besides dismissing, onUnlockFailed() shows the busy toast on the UI thread.
     */
    @Override
    public void onUnlockFailed() {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
        this.activity.runOnUiThread(new BusyToastRunnable(this));
    }

    /**
     * Only onUnlocked() leads to a download, and it does not call dismiss. The other three dismiss.
     */
    @Override
    public void onUnlocked() {
        Logger.debug("FontsManagerActivity12", "UNLOCKED. DOWNLOAD FONT PACK");
        // Posted with runOnUiThread so the download starts on the UI thread whichever thread calls
        // onUnlocked().
        this.activity.runOnUiThread(new DownloadStartRunnable(this));
    }
}
