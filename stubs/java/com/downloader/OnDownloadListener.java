// Stand-in for com.downloader.OnDownloadListener (PRDownloader); see PRDownloader.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
