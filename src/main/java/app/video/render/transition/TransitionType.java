/*
 * Appending a constant at the end leaves every existing ordinal unchanged; inserting one earlier
 * shifts the ordinals after it.
 */
package app.video.render.transition;

/**
 * Enter/exit animation of a sticker or text decor (DecorTransitionRenderer). Decor stores the
 * ordinal, so the order is kept.
 */
public enum TransitionType {
    NONE,
    FADE,
    LANDING,
    FLY,
    GROW,
    FLIP_H,
    FLIP_V,
    ROTATION,
    RANDOM_BAR
}
