// Stand-in for com.downloader.PRDownloader (PRDownloader): downloads a URL to a file with OkHttp
// on a background thread; progress and the result reach the listeners on the main thread.
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PRDownloader {
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /** Saves url to dirPath/fileName; the folders are made when missing. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download and drops its partial file; its listeners hear nothing more. */
    public static void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) request.cancel();
    }

    static void started(DownloadRequest request) {
        running.put(request.getDownloadId(), request);
    }

    static void ended(DownloadRequest request) {
        running.remove(request.getDownloadId());
    }
}
