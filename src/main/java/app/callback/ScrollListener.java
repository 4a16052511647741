package app.callback;

/** Notifies about a scroll position. */
public interface ScrollListener {
    /**
     * Reports the vertical scroll offset only; horizontal movement is not passed.
     */
    void onScrolled(int offsetY);
}
