/*
 * A horizontally scrolling row whose tabs live in a SlidingTabStrip, found after inflation as the
 * first child. scrollToTab moves the strip's indicator and then scrolls that tab into view.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.ui.widget.SlidingTabStrip;

/**
 * A row of tabs that scrolls sideways: its one child is the SlidingTabStrip holding the tabs,
 * which draws the indicator under the selected one.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colours of the indicator under tab position and of the divider after it. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip is stretched to the row's width when its tabs are narrower.
        setFillViewport(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The strip must be the first child in the layout, or this cast fails. tabStrip stays null
        // until inflation finishes.
        tabStrip = (SlidingTabStrip) getChildAt(0);
    }

    /** Moves the indicator to the tab at index and scrolls that tab into view. */
    public void scrollToTab(int index) {
        // An offset of 0 puts the indicator fully under tab index, not partway toward the next
        // tab.
        tabStrip.setScrollPosition(index, 0f);
        // Scrolls so the tab's left edge is at the view's left edge. HorizontalScrollView clamps
        // the value at the end of the row.
        smoothScrollTo(tabStrip.getChildAt(index).getLeft(), 0);
    }
}
