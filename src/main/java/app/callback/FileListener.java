package app.callback;

/**
 * Reports a trim or audio extraction job: its start, progress in percent, other output, failure
 * and finish.
 */
public interface FileListener {
    void onMessage(String message);
    void onStart(String message);
    void onFinish(String path);
    void onFailure();
    void onProgress(int percent);
}
