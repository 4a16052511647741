/*
 * Keeps the music screen's two custom tab headers in step with the TabLayout. Position 0 gives the
 * online tab view its click background and black text and turns the local one gray, then stops
 * playback in the fragment at index 1 if it is a local-music fragment. Any other position applies
 * the opposite styling and refreshes or loads the online fragment.
 */
package app.ui.listener;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import app.util.Logger;

import com.LorriLor.VideoSlideshow.ui.activity.MusicActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicLocalFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Tab listener for the music screen; only onTabSelected has a body, restyling both tab headers by
 * position.
 */
public class MusicTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final MusicActivity activity;

    public MusicTabSelectedListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.debug("MusicActivity1", "onTabSelected: " + tab.getText());
        Logger.debug("MusicActivity1", "onTabSelected: POS " + tab.getPosition());
        // Position 0 returns early from both inner branches, so the online-fragment refresh below
        // only runs for other positions.
        if (tab.getPosition() == 0) {
            MusicActivity.getOnlineTabView(activity).setBackgroundResource(R.drawable.ic_tab_music_online_click);
            MusicActivity.getLocalTabView(activity).setBackgroundResource(R.drawable.ic_tab_music_off);
            MusicActivity.getOnlineTabText(activity).setTextColor(Color.parseColor("#000000"));
            MusicActivity.getLocalTabText(activity).setTextColor(Color.parseColor("#565656"));
            // The fragment at index 1 is checked by type before the cast, so any other fragment
            // there is skipped without a cast error.
            Fragment fragment = MusicActivity.getFragmentAt(activity, 1);
            if (fragment != null && (fragment instanceof MusicLocalFragment)) {
                ((MusicLocalFragment) fragment).stopPlayback();
                return;
            }
            return;
        }
        // Any position other than 0 falls through to here; the colors are the mirror of the
        // position 0 case.
        MusicActivity.getLocalTabView(activity).setBackgroundResource(R.drawable.ic_tab_music_off_click);
        MusicActivity.getOnlineTabView(activity).setBackgroundResource(R.drawable.ic_tab_music_online);
        MusicActivity.getOnlineTabText(activity).setTextColor(Color.parseColor("#565656"));
        MusicActivity.getLocalTabText(activity).setTextColor(Color.parseColor("#000000"));
        MusicOnlineFragment fragment = MusicActivity.getOnlineFragment(activity);
        if (fragment != null) {
            // A fragment that reports data only refreshes its list; otherwise it loads data, and a
            // null fragment skips both.
            if (fragment.hasData()) {
                fragment.refreshList();
            } else {
                fragment.loadData();
            }
        }
    }
}
