package font.manager;

import common.utils.DefaultLoggingPolicy;
import app.util.Logger;

import com.bazooka.libpackfonts.FontsManagerActivity;

import app.ads2.z;

/**
 * Callback that starts a font pack download once e() is called. The pack's id, name and URL are
 * fixed at construction.
 */
public class UnlockAdCallback extends z {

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
    public void b() {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
    }

    @Override
    public void c() {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
    }

    /**
     * Besides dismissing, d() shows the busy toast on the UI thread.
     */
    @Override
    public void d() {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
        this.activity.runOnUiThread(new BusyToastRunnable(this));
    }

    /**
     * Only e() leads to a download, and it does not call dismiss. b(), c() and d() all dismiss.
     */
    @Override
    public void e() {
        Logger.debug("FontsManagerActivity12", "UNLOCKED. DOWNLOAD FONT PACK");
        // Posted with runOnUiThread so the download starts on the UI thread whichever thread calls
        // e().
        this.activity.runOnUiThread(new DownloadStartRunnable(this));
    }
}
