/*
 * Called by AnimatorCallbacks when a builder's animation ends, if set through setEndListener.
 */
package app.player;

public interface EndCallback {
    void onEnd();
}
