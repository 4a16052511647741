// Stand-in for com.downloader.request.DownloadRequest (PRDownloader); see PRDownloader.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download. The body is written to "fileName.temp" and renamed when complete, so a failed
 * download never leaves a partial file under the final name.
 */
public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    /**
     * Ids count up from 1 for each request here, whereas PRDownloader derives the id from the URL,
     * folder and file name, so a repeated download gets a new id.
     */
    private final int downloadId = NEXT_ID.getAndIncrement();
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // Each download gets its own new thread here, with no queue, pause, resume or cancel,
        // unlike PRDownloader, which runs downloads on its own executor and supports all three.
        new Thread(() -> run(listener), "PRDownloader-" + downloadId).start();
        return downloadId;
    }

    private void run(OnDownloadListener listener) {
        File dir = new File(dirPath);
        File temp = new File(dir, fileName + ".temp");
        File target = new File(dir, fileName);
        Error error = null;
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                error = new Error(true, "HTTP " + response.code());
            } else {
                dir.mkdirs();
                long total = body.contentLength();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        final Progress progress = new Progress(written, total);
                        MAIN.post(() -> {
                            if (progressListener != null) progressListener.onProgress(progress);
                        });
                    }
                }
                if (!temp.renameTo(target)) {
                    error = new Error(false, "cannot rename " + temp + " to " + target);
                }
            }
        } catch (IOException e) {
            error = new Error(false, String.valueOf(e.getMessage()));
        }
        if (error != null) temp.delete();
        final Error result = error;
        MAIN.post(() -> {
            if (result == null) {
                listener.onDownloadComplete();
            } else {
                listener.onError(result);
            }
        });
    }
}
