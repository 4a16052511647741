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
        // The cast requires this listener to be set only on TabIconIndicator.a_2 views.
        TabIconIndicator.a_2 tabView = (TabIconIndicator.a_2) v;
        // Read before setCurrentItem, so a tap on the already current tab passes newSelected to
        // b(indicator).a when b(indicator) is non-null.
        int oldSelected = TabIconIndicator.a(indicator).getCurrentItem();
        int newSelected = tabView.m();
        TabIconIndicator.a(indicator).setCurrentItem(newSelected);
        if (oldSelected == newSelected && TabIconIndicator.b(indicator) != null) {
            TabIconIndicator.b(indicator).a(newSelected);
        }
    }
}
