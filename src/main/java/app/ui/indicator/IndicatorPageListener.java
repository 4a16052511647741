package app.ui.indicator;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.indicator.CircleIndicator;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator circleIndicator) {
        this.indicator = circleIndicator;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        final ViewPager viewPager = CircleIndicator.a(indicator);
        final PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter or no pages the stored selection is left unchanged.
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() <= 0) {
            return;
        }

        // Whatever is still running on b and c is ended and cancelled first, since both are
        // retargeted and restarted below.
        if (CircleIndicator.b(indicator).isRunning()) {
            CircleIndicator.b(indicator).end();
            CircleIndicator.b(indicator).cancel();
        }
        if (CircleIndicator.c(indicator).isRunning()) {
            CircleIndicator.c(indicator).end();
            CircleIndicator.c(indicator).cancel();
        }

        // A negative stored index means no previous selection, so nothing is restored.
        if (CircleIndicator.d(indicator) >= 0) {
            final View currentIndicator = indicator.getChildAt(CircleIndicator.d(indicator));
            // getChildAt returns null for an index outside the children, such as after the page
            // count shrank.
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(CircleIndicator.e(indicator));
                CircleIndicator.b(indicator).setTarget(currentIndicator);
                CircleIndicator.b(indicator).start();
            }
        }
        final View selectedIndicator = indicator.getChildAt(i);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(CircleIndicator.f(indicator));
            CircleIndicator.c(indicator).setTarget(selectedIndicator);
            CircleIndicator.c(indicator).start();
        }

        // Stored so the next selection treats i as the previous page.
        CircleIndicator.a(indicator, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
