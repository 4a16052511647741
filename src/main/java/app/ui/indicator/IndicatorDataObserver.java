/*
 * Keeps a CircleIndicator's dots in step with its pager's adapter, rebuilding them when the page
 * count no longer matches the number of child views.
 */
package app.ui.indicator;

import android.database.DataSetObserver;

public class IndicatorDataObserver extends DataSetObserver {
    public final CircleIndicator indicator;


    public IndicatorDataObserver(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Nothing to count while the indicator has no pager.
        if (CircleIndicator.getViewPager(indicator) == null) {
            return;
        }
        final int newCount = CircleIndicator.getViewPager(indicator).getAdapter().getCount();
        int currentCount = indicator.getChildCount();
        if (newCount == currentCount) {
            return;
        }
        // The pager's current page is kept as last selected only if the old selection fits the new
        // count; for example, last 4 with 3 pages gives -1.
        if (CircleIndicator.getLastPosition(indicator) < newCount) {
            CircleIndicator.setLastPosition(indicator, CircleIndicator.getViewPager(indicator).getCurrentItem());
        } else {
            CircleIndicator.setLastPosition(indicator, -1);
        }
        CircleIndicator.rebuildIndicators(indicator);
    }
}
