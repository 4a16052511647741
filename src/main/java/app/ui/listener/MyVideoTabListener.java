/*
 * Restyles the video and mp3 title headers of the my-video screen whenever a tab is selected. Text
 * colors are resolved through the activity's resources, and backgrounds are set through AppUtils.
 */
package app.ui.listener;

import android.annotation.SuppressLint;

import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity;
import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Swaps title styles between the video and mp3 headers on tab selection; only onTabSelected has
 * a body.
 */
public class MyVideoTabListener implements TabLayout.OnTabSelectedListener {
    private final MyVideoActivity activity;

    public MyVideoTabListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 1 gives the mp3 header color_seekbar__new for both its text and background, and
        // returns the video header to title text on white.
        if (tab.getPosition() == 1) {
            activity.textTitleVideo.setTextColor(activity.getResources().getColor(R.color.color_text_title));
            AppUtils.setBackgroundColorRes(activity.layoutTitleVideo, R.color.color_white);
            activity.textTitleMp3.setTextColor(activity.getResources().getColor(R.color.color_seekbar__new));
            AppUtils.setBackgroundColorRes(activity.layoutTitleMp3, R.color.color_seekbar__new);
            return;
        }
        // Any other position, including 0, applies the mirror styling, with the video header
        // taking color_seekbar__new and the mp3 header title text on white.
        activity.textTitleVideo.setTextColor(activity.getResources().getColor(R.color.color_seekbar__new));
        AppUtils.setBackgroundColorRes(activity.layoutTitleVideo, R.color.color_seekbar__new);
        activity.textTitleMp3.setTextColor(activity.getResources().getColor(R.color.color_text_title));
        AppUtils.setBackgroundColorRes(activity.layoutTitleMp3, R.color.color_white);
    }
}
