package app.callback;

/** Notifies when a position changes. */
public interface PositionListener {
    /**
     * Receives only the new position, not the previous one.
     */
    void onPositionChanged(int position);
}
