// Stand-in for com.downloader.PRDownloader (PRDownloader): downloads a URL to a file with OkHttp
// on a background thread; progress and the result reach the listeners on the main thread.
package com.downloader;

public final class PRDownloader {
    private PRDownloader() {
    }

    /** Saves url to dirPath/fileName; the folders are made when missing. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
