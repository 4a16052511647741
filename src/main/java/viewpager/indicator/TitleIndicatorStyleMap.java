/*
 * Fills a static table once, when the class loads: Triangle's ordinal maps to 1, Underline's to 2,
 * and any other style stays 0.
 */
package viewpager.indicator;

import com.viewpagerindicator.TitlePageIndicator;

// Maps each indicator style's ordinal to its switch case label.
public class TitleIndicatorStyleMap {
    public static final int[] STYLE_CASES = new int[TitlePageIndicator.IndicatorStyle.values().length];

    static {
        // A NoSuchFieldError for one constant is caught, so the other entry is still filled.
        try {
            STYLE_CASES[TitlePageIndicator.IndicatorStyle.Triangle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            STYLE_CASES[TitlePageIndicator.IndicatorStyle.Underline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
