/*
 * Holds two fixed int constants named for default stroke widths.
 */
package style.resources;

public final class StrokeResources {
    public static final int default_background_stroke_width = 2131165940;
    public static final int default_stroke_width = 2131165947;
}
