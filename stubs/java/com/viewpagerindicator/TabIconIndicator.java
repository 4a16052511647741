// Stand-in for com.viewpagerindicator.TabIconIndicator (the app's tab indicator in its copy of
// ViewPagerIndicator, served only as an apklib). The app shows no tab indicator: only the members
// that viewpager.indicator.TabClickListener and TabDrawableCallback reach (through the library's
// static accessors) are here. Nothing attaches a pager or a reselect listener, so getViewPager and
// getReselectedListener give null.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabIconIndicator extends HorizontalScrollView {
    private ViewPager viewPager;
    private OnTabReselectedListener reselectedListener;

    public TabIconIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pager the tabs switch. */
    public static ViewPager getViewPager(TabIconIndicator indicator) {
        return indicator.viewPager;
    }

    /** Hears a tap on the tab already selected. */
    public static OnTabReselectedListener getReselectedListener(TabIconIndicator indicator) {
        return indicator.reselectedListener;
    }

    /** Height of the tab strip, which sizes the tab icons. */
    public static int getTabHeight(TabIconIndicator indicator) {
        return indicator.getHeight();
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /** One tab: the page title, with the page icon above it. */
    public class TabView extends TextView {
        private final int index;

        public TabView(Context context, int index) {
            super(context);
            this.index = index;
        }

        /** The page this tab selects. */
        public int getIndex() {
            return index;
        }
    }
}
