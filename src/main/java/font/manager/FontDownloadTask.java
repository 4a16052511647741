/*
 * AsyncTask that runs a FileDownloader download off the UI thread. It fetches the URL the activity
 * holds when doInBackground starts and reports to the given listener, producing no result of its
 * own.
 */
package font.manager;

import android.os.AsyncTask;

import com.bazooka.libpackfonts.FontsManagerActivity;

import font.download.core.FileDownloader;

public class FontDownloadTask extends AsyncTask<Void, Void, Void> {
    public final FontsManagerActivity activity;
    public final FileDownloader.DownloadListener listener;

    public FontDownloadTask(FontsManagerActivity activity, FileDownloader.DownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // A new FileDownloader is made on each run. The method returns null whatever the outcome,
        // so callers learn the result only through the listener.
        new FileDownloader().download(FontsManagerActivity.getDownloadUrl(activity), listener);
        return null;
    }
}
