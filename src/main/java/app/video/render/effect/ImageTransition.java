/*
 * Lists the ways one image can move while it stays on screen.
 */
package app.video.render.effect;

/**
 * Motion of one slideshow image (MotionAnimator). NONE comes first: values()[0] means no motion.
 */
public enum ImageTransition {
    NONE,
    ZOOM_IN,
    ZOOM_OUT,
    DOWN,
    UP,
    LEFT,
    RIGHT
}
