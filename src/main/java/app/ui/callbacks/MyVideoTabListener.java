/*
 * Recolors the two custom tab headers of a MyVideoFragment when a tab is selected. The selected
 * tab's text and indicator take color_seekbar__new. The other tab's text takes color_text_title
 * and its indicator takes color_white. Unselect and reselect events change nothing, so the colors
 * update only when the selection moves to a tab.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;

import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.fragment.MyVideoFragment;
import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

public class MyVideoTabListener implements TabLayout.OnTabSelectedListener {

    public final MyVideoFragment fragment;

    public MyVideoTabListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTabSelected(TabLayout.Tab tab) {
        int currentTabSelected = tab.getPosition();

        // Position 1 highlights the second header; any other position, including 0, highlights the
        // first, so a third tab would also highlight the first header.
        if (currentTabSelected == 1) {
            MyVideoFragment.getFirstTabText(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.color_text_title));
            AppUtils.setBackgroundColorRes(MyVideoFragment.getFirstTabIndicator(this.fragment), R.color.color_white);
            MyVideoFragment.getSecondTabText(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.color_seekbar__new));
            AppUtils.setBackgroundColorRes(MyVideoFragment.getSecondTabIndicator(this.fragment), R.color.color_seekbar__new);
        } else {
            MyVideoFragment.getFirstTabText(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.color_seekbar__new));
            AppUtils.setBackgroundColorRes(MyVideoFragment.getFirstTabIndicator(this.fragment), R.color.color_seekbar__new);
            MyVideoFragment.getSecondTabText(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.color_text_title));
            AppUtils.setBackgroundColorRes(MyVideoFragment.getSecondTabIndicator(this.fragment), R.color.color_white);

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
