/*
 * Adds no methods; it is only a named subtype of ViewPager's page change listener.
 */
package viewpager.indicator;

import androidx.viewpager.widget.ViewPager;

public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {}
