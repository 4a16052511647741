/*
 * One-shot pre-draw hook for ViewAnimator.whenReady. On the first pre-draw where the wrapped view
 * is non-null, it unregisters itself and hands the ViewAnimator to the callback. Returning false
 * cancels that drawing pass.
 */
package app.player;

import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ViewAnimator owner;
    public final ReadyCallback callback;

    public PreDrawListener(ViewAnimator owner, ReadyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        if (ViewAnimator.getView(owner) != null) {
            ViewAnimator.getView(owner).getViewTreeObserver().removeOnPreDrawListener(this);
            if (callback != null) {
                callback.onReady(owner);
            }
        }
        return false;
    }
}
