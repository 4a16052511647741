package app.ui.indicator;

/**
 * R file mapping for indicator library
 */

public final class IndicatorResources {
    /**
     * Hard-coded id; it does not follow changes when the resource table is regenerated.
     */
    public static final int white_radius = 2131231168;

    public IndicatorResources() {

    }
}
