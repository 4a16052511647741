/*
 * Keeps the tab indicator in step with a ViewPager. On each page selection, the matching tab
 * becomes current and the position is then forwarded to the indicator's page listener, if one is
 * set. Scroll progress and scroll-state changes are ignored.
 */
package app.ui.widget;

import androidx.viewpager.widget.ViewPager;

import com.LorriLor.VideoSlideshow.ui.view.NewVideoTabIconIndicator;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewVideoTabIconIndicator indicator;

    public TabPageChangeListener(NewVideoTabIconIndicator indicator) {
        this.indicator = indicator;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        indicator.setCurrentTab(position);
        if (NewVideoTabIconIndicator.getPageListener(indicator) != null) {
            NewVideoTabIconIndicator.getPageListener(indicator).onPageChanged(position);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {}
}
