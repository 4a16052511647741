/*
 * Receives the ViewAnimator from PreDrawListener once its view is about to draw.
 */
package app.player;

public interface ReadyCallback {
    void onReady(ViewAnimator object);
}
