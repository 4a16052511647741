/*
 * Called by ViewAnimator's AnimatorCallbacks when a builder's animation is cancelled.
 */
package app.player;

public interface CancelCallback {
    void onCancel();
}
