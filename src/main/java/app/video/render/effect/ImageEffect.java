/*
 * Lists the transition styles, NONE among them, that can carry one image over to the next.
 */
package app.video.render.effect;

/**
 * Transition drawn from one slideshow image into the next. NONE comes first: random picks skip
 * values()[0].
 */
public enum ImageEffect {
    NONE,
    CLOCK,
    CIRCLE,
    DISSOLVE,
    BLINDV,
    FADE,
    ZOOM,
    SLIDE,
    FLASHW,
    FLASHB,
    BLINDH,
    BOARD
}
