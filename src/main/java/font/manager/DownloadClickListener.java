/*
 * Dialog button handler that captures one font pack's id, name and URL when it is built. On click
 * it posts a DownloadClickRunnable to the UI thread, which reads these fields to unlock that pack.
 */
package font.manager;

import android.content.DialogInterface;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class DownloadClickListener implements DialogInterface.OnClickListener {
    public final FontsManagerActivity activity;
    public final String packId;
    public final String packName;
    public final String packUrl;

    public DownloadClickListener(FontsManagerActivity activity, String packId, String packName, String packUrl) {
        this.activity = activity;
        this.packId = packId;
        this.packName = packName;
        this.packUrl = packUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The runnable reads the fields back through this listener, so it uses the values given to
        // the constructor whichever button index was clicked.
        this.activity.runOnUiThread(new DownloadClickRunnable(this));
    }
}
