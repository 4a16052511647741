/*
 * Called by AnimatorCallbacks when a builder's animation starts, if set through setStartListener.
 */
package app.player;

public interface StartCallback {
    void onStart();
}
