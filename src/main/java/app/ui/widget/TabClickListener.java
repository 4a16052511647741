/*
 * On a tab click, marks the tab holder as selected and then notifies two listeners with the
 * holder's index. The indicator's tab listener is told first, with true as its second argument,
 * and then the page listener through onTabChanged. Either listener is skipped when it is null.
 */
package app.ui.widget;

import android.view.View;

import com.LorriLor.VideoSlideshow.ui.view.NewVideoTabIconIndicator;

public class TabClickListener implements View.OnClickListener {
    public final NewVideoTabIconIndicator.TabHolder tabHolder;

    public TabClickListener(NewVideoTabIconIndicator.TabHolder holder) {
        this.tabHolder = holder;
    }

    @Override
    public void onClick(View v) {
        NewVideoTabIconIndicator.TabHolder.setSelected(tabHolder, true);

        if (NewVideoTabIconIndicator.getTabListener(tabHolder.indicator) != null) {
            NewVideoTabIconIndicator.getTabListener(tabHolder.indicator)
                    .onTabSelected(NewVideoTabIconIndicator.TabHolder.getIndex(tabHolder), true);
        }

        if (NewVideoTabIconIndicator.getPageListener(tabHolder.indicator) != null) {
            NewVideoTabIconIndicator.getPageListener(tabHolder.indicator)
                    .onTabChanged(NewVideoTabIconIndicator.TabHolder.getIndex(tabHolder));
        }
    }
}
