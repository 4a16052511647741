/*
 * Animates a CircleIndicator on page changes, and only onPageSelected does any work. It gives the
 * new page's dot the selected background and the out-animation, and the previous dot the
 * unselected background and the in-animation. It reads and writes the indicator's state through
 * CircleIndicator's static accessors and relies on lastPosition to find the previously selected
 * dot.
 */
package app.ui.indicator;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator circleIndicator) {
        this.indicator = circleIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        final ViewPager viewPager = CircleIndicator.getViewPager(indicator);
        final PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter or no pages there are no dots to update.
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() <= 0) {
            return;
        }

        // Whatever is still running on both animators is ended and cancelled first, since both are
        // retargeted and restarted below.
        if (CircleIndicator.getAnimatorIn(indicator).isRunning()) {
            CircleIndicator.getAnimatorIn(indicator).end();
            CircleIndicator.getAnimatorIn(indicator).cancel();
        }
        if (CircleIndicator.getAnimatorOut(indicator).isRunning()) {
            CircleIndicator.getAnimatorOut(indicator).end();
            CircleIndicator.getAnimatorOut(indicator).cancel();
        }

        // A negative lastPosition, such as the -1 set by IndicatorDataObserver, means no dot is
        // unselected.
        if (CircleIndicator.getLastPosition(indicator) >= 0) {
            final View currentIndicator = indicator.getChildAt(CircleIndicator.getLastPosition(indicator));
            // getChildAt returns null for an index past the child count, for example 5 with four
            // dots, so each dot is checked before it is restyled.
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(CircleIndicator.getUnselectedBackgroundResId(indicator));
                CircleIndicator.getAnimatorIn(indicator).setTarget(currentIndicator);
                CircleIndicator.getAnimatorIn(indicator).start();
            }
        }
        final View selectedIndicator = indicator.getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(CircleIndicator.getBackgroundResId(indicator));
            CircleIndicator.getAnimatorOut(indicator).setTarget(selectedIndicator);
            CircleIndicator.getAnimatorOut(indicator).start();
        }

        // Stored so the next selection treats position as the previous page.
        CircleIndicator.setLastPosition(indicator, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
