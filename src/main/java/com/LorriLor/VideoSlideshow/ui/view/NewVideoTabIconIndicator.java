/*
 * Turns the children already in this row into tabs tied to a ViewPager. setViewPager wraps child i
 * in a TabHolder with index i, gives it a TabClickListener, and registers a TabPageChangeListener
 * on the pager. Those helper classes reach the listeners and holders through the static accessors.
 * The only selection state is each child view's selected flag, which setCurrentTab sets.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.widget.TabClickListener;
import app.ui.widget.TabPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of icon tabs over a ViewPager: each child is a tab. A tap on a tab selects it and tells
 * the page listener (which turns the pager); a page change selects its tab. A selected tab is a
 * selected view, so its icon shows the selected state of its drawable.
 */
public class NewVideoTabIconIndicator extends LinearLayout {

    /** Told of a tab the user picked. */
    public interface TabListener {
        void onTabSelected(int index, boolean fromUser);
    }

    /** Told of a tab picked by a tap and of a page the pager turned to. */
    public interface PageListener {
        void onTabChanged(int index);

        void onPageChanged(int position);
    }

    /**
     * Filled by setViewPager in child order, so tabs.get(i).index equals i.
     */
    public final List<TabHolder> tabs = new ArrayList<>();
    /**
     * Both listeners are set directly by the caller and read by the helper listener classes
     * through the static getters.
     */
    public TabListener tabListener;
    public PageListener pageListener;

    public NewVideoTabIconIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TabListener getTabListener(NewVideoTabIconIndicator indicator) {
        return indicator.tabListener;
    }

    public static PageListener getPageListener(NewVideoTabIconIndicator indicator) {
        return indicator.pageListener;
    }

    /** Makes the children tabs of the pager's pages, in order, and selects the current one. */
    public void setViewPager(ViewPager viewPager) {
        // Only children present at this call become tabs. Views added later get no holder and no
        // click listener.
        for (int i = 0; i < getChildCount(); i++) {
            TabHolder holder = new TabHolder(this, getChildAt(i), i);
            holder.view.setOnClickListener(new TabClickListener(holder));
            tabs.add(holder);
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Matches the first selection to the pager's current page; for example, page 2 selects
        // child 2.
        setCurrentTab(viewPager.getCurrentItem());
    }

    /** Selects the tab at index and unselects the others. */
    public void setCurrentTab(int index) {
        // An index with no matching tab leaves every tab unselected.
        for (TabHolder holder : tabs) {
            TabHolder.setSelected(holder, holder.index == index);
        }
    }

    /** One tab: its view and its position in the row. */
    public static class TabHolder {
        public final NewVideoTabIconIndicator indicator;
        public final View view;
        public final int index;

        public TabHolder(NewVideoTabIconIndicator indicator, View view, int index) {
            this.indicator = indicator;
            this.view = view;
            this.index = index;
        }

        public static void setSelected(TabHolder holder, boolean selected) {
            holder.view.setSelected(selected);
        }

        public static int getIndex(TabHolder holder) {
            return holder.index;
        }
    }
}
