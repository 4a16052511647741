// Stand-in for com.downloader.Progress (PRDownloader); see PRDownloader.
package com.downloader;

/**
 * Bytes written so far, and the whole size (-1 when the server does not tell it).
 */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
