package viewpager.indicator;

import android.view.View;

import com.viewpagerindicator.TabIconIndicator;

public class TabClickListener implements View.OnClickListener {
    public final TabIconIndicator indicator;

    public TabClickListener(TabIconIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // The cast requires this listener to be set only on TabIconIndicator.TabView views.
        TabIconIndicator.TabView tabView = (TabIconIndicator.TabView) v;
        // Read before setCurrentItem, so a tap on the already current tab passes newSelected to
        // the reselected listener when there is one.
        int oldSelected = TabIconIndicator.getViewPager(indicator).getCurrentItem();
        int newSelected = tabView.getIndex();
        TabIconIndicator.getViewPager(indicator).setCurrentItem(newSelected);
        if (oldSelected == newSelected && TabIconIndicator.getReselectedListener(indicator) != null) {
            TabIconIndicator.getReselectedListener(indicator).onTabReselected(newSelected);
        }
    }
}
