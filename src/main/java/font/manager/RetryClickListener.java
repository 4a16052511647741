/*
 * Dialog button handler that retries the download by passing the activity and the pack name it
 * holds at click time to FontsManagerActivity.retryDownload.
 */
package font.manager;

import android.content.DialogInterface;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final FontsManagerActivity activity;

    public RetryClickListener(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FontsManagerActivity.retryDownload(activity, FontsManagerActivity.getFontPackName(activity));
    }
}
