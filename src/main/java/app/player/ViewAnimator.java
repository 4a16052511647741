/*
 * Wraps a View for chained property animation. whenReady defers work until the view's first
 * pre-draw through a PreDrawListener. animate() creates an AnimatorBuilder around
 * ViewCompat.animate for the view, whose setters configure the animator and return the same
 * builder for chaining. The builder registers one AnimatorCallbacks object, which forwards start,
 * end and cancel events to whichever callbacks are stored on the builder when each event fires.
 */
package app.player;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class ViewAnimator {

    public View view;

    public ViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Static accessor used by PreDrawListener and AnimatorBuilder to reach the wrapped view.
     */
    public static View getView(ViewAnimator viewAnimator) {
        return viewAnimator.view;
    }

    public static ViewAnimator wrap(View target) {
        return new ViewAnimator(target);
    }

    /**
     * The callback runs only after the view is about to draw, so its layout size is known by then.
     */
    public void whenReady(ReadyCallback callback) {
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, callback));
    }

    public ViewAnimator setTranslationY(final float translationY) {
        // A null view is skipped silently, and the wrapper is still returned for chaining.
        if (view != null)
            view.setTranslationY(translationY);
        return ViewAnimator.this;
    }

    public AnimatorBuilder animate() {
        return new AnimatorBuilder(this);
    }

    public static class AnimatorBuilder {
        public StartCallback startListener;
        public EndCallback endListener;
        public CancelCallback cancelListener;
        public final ViewPropertyAnimatorCompat animator;
        public final ViewAnimator owner;

        public AnimatorBuilder(ViewAnimator animatable)
        {
            this.animator = ViewCompat.animate(ViewAnimator.getView(animatable));
            this.owner = animatable;
            // The listener is set once here. The setter methods only store callbacks in fields,
            // which AnimatorCallbacks reads when each event fires.
            animator.setListener(new AnimatorCallbacks(this));
        }

        public AnimatorBuilder translationY(final float translationY) {
            animator.translationY(translationY);
            return AnimatorBuilder.this;
        }

        public AnimatorBuilder setStartDelay(final long delay) {
            animator.setStartDelay(delay);
            return AnimatorBuilder.this;
        }

        public AnimatorBuilder setTranslation(float translationY, float targetTranslationY) {
            // The view jumps to the first value; the animator then moves translationY to the second.
            owner.setTranslationY(translationY);
            translationY(targetTranslationY);
            return AnimatorBuilder.this;
        }

        public AnimatorBuilder setDuration(final long duration) {
            animator.setDuration(duration);
            return AnimatorBuilder.this;
        }

        public AnimatorBuilder setEndListener(EndCallback listener) {
            endListener = listener;
            return AnimatorBuilder.this;
        }

        public AnimatorBuilder setStartListener(StartCallback startListener) {
            this.startListener = startListener;
            return AnimatorBuilder.this;
        }

        /**
         * Use a chained animator to start animation for the next view
         * @param view the other view to animate
         */
        public AnimatorBuilder forView(final View view) {
            // The delay set for the other view is taken from this animator's duration, and a
            // builder for that view is returned, so later chained calls configure the other view.
            ViewAnimator viewAnimator = ViewAnimator.wrap(view);
            viewAnimator.animate().setStartDelay(animator.getDuration());
            return viewAnimator.animate();
        }

    }

    /**
     * Bridges ViewPropertyAnimatorListener events to the builder's StartCallback, EndCallback and
     * CancelCallback. An event is ignored when its callback is null.
     */
    static class AnimatorCallbacks implements ViewPropertyAnimatorListener {
        public AnimatorBuilder builder;

        public AnimatorCallbacks(AnimatorBuilder b) {
            this.builder = b;
        }

        @Override
        public void onAnimationCancel(View view) {
            if (builder != null) {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onCancel();
                }
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            if (builder != null) {
                if (builder.endListener != null) {
                    builder.endListener.onEnd();
                }
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (builder != null) {
                if (builder.startListener != null) {
                    builder.startListener.onStart();
                }
            }
        }
    }
}
