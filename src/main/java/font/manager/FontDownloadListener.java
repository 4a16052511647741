/*
 * Receives progress, error and success events from FileDownloader for one font pack download.
 * Progress sets the activity's progress dialog to a percentage. An error is logged, the dialog is
 * dismissed, and DownloadFailedRunnable is posted to the UI thread. On success the body is written
 * to the download path, the extract and temp paths are deleted, and the written file is extracted.
 * A failed write is routed into onError with code -1.
 */
package font.manager;

import app.util.Logger;
import common.util.AppUtils;

import com.bazooka.libpackfonts.FontsManagerActivity;

import font.download.core.FileDownloader;

import java.io.File;

import okhttp3.ResponseBody;

public class FontDownloadListener implements FileDownloader.DownloadListener {
    public final FontsManagerActivity activity;

    public FontDownloadListener(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long progress, long total, boolean download) {
        // Multiplying before dividing keeps the precision of the long arithmetic: 512 of 2048
        // bytes gives 51200 / 2048 = 25. A total of zero throws ArithmeticException.
        int p = (int) ((progress * 100) / total);
        FontsManagerActivity.getProgressDialog(this.activity).setProgress(p);
    }

    @Override
    public void onError(int code, String info) {
        Logger.error("FontsManagerActivity12", "ERROR Status Code: " + code + "; " + info);
        FontsManagerActivity.getProgressDialog(this.activity).dismiss();
        // The progress dialog is dismissed on the calling thread, while the error dialog is posted
        // to the UI thread.
        this.activity.runOnUiThread(new DownloadFailedRunnable(this));
    }

    @Override
    public void onSuccess(ResponseBody response) {
        boolean success = FontsManagerActivity.writeResponseToDisk(this.activity,
                FontsManagerActivity.getDownloadPath(this.activity), response);

        Logger.debug("FontsManagerActivity12", "FILE DOWNLOAD SUCCESS > WRITE TO DISK: " + success);
        if (success) {
            AppUtils.deleteFile(FontsManagerActivity.getExtractPath(this.activity));
            AppUtils.deleteFile(FontsManagerActivity.getTempPath(this.activity));
            File packFile = new File(FontsManagerActivity.getDownloadPath(this.activity));
            // Extraction reads the file at the same download path the body was just written to.
            FontsManagerActivity.extractFontPack(
                    this.activity,
                    packFile,
                    FontsManagerActivity.getFontPackName(this.activity));
            FontsManagerActivity.getProgressDialog(this.activity).dismiss();
        } else {
            FontsManagerActivity.getProgressDialog(this.activity).dismiss();
            // Reusing onError sends a failed disk write down the same route as a download error,
            // logged with code -1 and an empty message.
            onError(-1, "");
        }
    }
}
