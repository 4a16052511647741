// Stand-in for com.downloader.OnProgressListener (PRDownloader); see PRDownloader.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
