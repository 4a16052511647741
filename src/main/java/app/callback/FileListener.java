package app.callback;

/**
 * Add, remove and rename report a path. Count changes report the new number.
 */
public interface FileListener {
    void onFileAdded(String path);
    void onFileRemoved(String path);
    void onFileRenamed(String path);
    void onFilesCleared();
    void onFileCountChanged(int count);
}
