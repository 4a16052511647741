// Stand-in for com.downloader.Error (PRDownloader); see PRDownloader.
package com.downloader;

/**
 * Why a download failed: the server answered with an error status, or the connection or the
 * file write failed.
 */
public class Error {
    private final boolean serverError;
    private final String message;

    Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    @Override
    public String toString() {
        return (serverError ? "server error: " : "connection error: ") + message;
    }
}
