/*
 * Declaration order matters beyond NONE: EditFilterActivity adds one button per constant in
 * values() order and maps button i back to values()[i], so reordering the constants reorders the
 * filter row.
 */
package app.video.render.effect;

/**
 * Photo filters of the slideshow; FilterFactory maps each to a GPUImage filter. NONE comes first:
 * values()[0] is the default.
 */
public enum FilterType {
    NONE,
    MONOCHROME,
    AMATORKA,
    BEAUTY,
    BMW,
    SWIRL,
    BULGE_DISTORTION,
    TOON,
    SKETCH,
    CGA_COLORSPACE,
    BRIGHTNESS,
    HAZE,
    HALFTONE,
    FALSE_COLOR,
    COLOR_BALANCE,
    LEVELS_FILTER_MIN,
    LAPLACIAN,
    NON_MAXIMUM_SUPPRESSION,
    SMOOTH_TOON,
    WHITE_BALANCE,
    VIGNETTE,
    DILATION,
    KUWAHARA,
    RGB_DILATION
}
