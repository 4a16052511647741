/*
 * Hosts two pages in a ViewPager: the online list at position 0 and the local list at position 1.
 * The header views and the pager are public fields, which the static accessors hand to the
 * listener classes. A pick from either page comes to pickMusic, which quiets both pages and then
 * lets the interstitial run. The result Intent is already built with the path by then. Pages are
 * found through the tags that FragmentPagerAdapter gives them, so a page the pager has not made
 * yet comes back as null.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads2.AdManager;
import app.ui.listener.MusicAdListener;
import app.ui.listener.MusicTabSelectedListener;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicLocalFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * The editor's music picker: the server's tracks (MusicOnlineFragment) and the device's mp3 files
 * (MusicLocalFragment) on two pages. The two headers are the tabs; a tap on one turns the pager,
 * and the (hidden) TabLayout that follows the pager restyles the headers through
 * MusicTabSelectedListener. A picked track goes back to the editor as the result, after the
 * interstitial (MusicAdListener).
 */
public class MusicActivity extends BaseActivity {
    /** The result's extra: the path of the picked mp3. */
    public static final String EXTRA_MUSIC_PATH = "EXTRA_MUSIC_PATH";

    public View layoutTabOnline;
    public View layoutTabLocal;
    public TextView tvTabOnline;
    public TextView tvTabLocal;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_music;
    }

    @Override
    public void initComponents() {
        layoutTabOnline = findViewById(R.id.layout_tab_online);
        layoutTabLocal = findViewById(R.id.layout_tab_local);
        tvTabOnline = findViewById(R.id.tv_tab_online);
        tvTabLocal = findViewById(R.id.tv_tab_local);
        tabLayout = findViewById(R.id.tab_music);
        viewPager = findViewById(R.id.view_pager_music);
        // FragmentPagerAdapter calls getItem only when a page is first needed. After that it finds
        // the fragment again by its tag, which is what getFragmentAt reads.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the local page; getCount keeps the positions to
                // 0 and 1.
                return position == 0 ? new MusicOnlineFragment() : new MusicLocalFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.img_back_music).setOnClickListener(v -> finish());
        layoutTabOnline.setOnClickListener(v -> viewPager.setCurrentItem(0));
        layoutTabLocal.setOnClickListener(v -> viewPager.setCurrentItem(1));
        // The listener is added before setupWithViewPager, so it is in place when setup fills the
        // tabs from the adapter and selects the current page.
        tabLayout.addOnTabSelectedListener(new MusicTabSelectedListener(this));
        tabLayout.setupWithViewPager(viewPager);
    }

    /** A page's track was picked: both previews stop, and after the interstitial it goes back. */
    public void pickMusic(String path) {
        MusicOnlineFragment online = getOnlineFragment(this);
        // The online page may not have been made yet, hence the null check.
        if (online != null) {
            online.refreshList();
        }
        Fragment local = getFragmentAt(this, 1);
        // instanceof also rejects a null lookup, so no separate null check is needed.
        if (local instanceof MusicLocalFragment) {
            ((MusicLocalFragment) local).stopPlayback();
        }
        // The result Intent carries the path under EXTRA_MUSIC_PATH and goes to the ad listener
        // together with this activity.
        AdManager.getInstance().showInterstitialWithCallback(
                new MusicAdListener(this, new Intent().putExtra(EXTRA_MUSIC_PATH, path)));
    }

    public static View getOnlineTabView(MusicActivity activity) {
        return activity.layoutTabOnline;
    }

    public static View getLocalTabView(MusicActivity activity) {
        return activity.layoutTabLocal;
    }

    public static TextView getOnlineTabText(MusicActivity activity) {
        return activity.tvTabOnline;
    }

    public static TextView getLocalTabText(MusicActivity activity) {
        return activity.tvTabLocal;
    }

    /** The page's fragment once the pager has made it (FragmentPagerAdapter's tag), else null. */
    public static Fragment getFragmentAt(MusicActivity activity, int position) {
        // For example, position 1 gives "android:switcher:" + the view_pager_music id + ":1". The
        // id must be the id of the pager the adapter is set on, or nothing is found.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_music + ":" + position);
    }

    public static MusicOnlineFragment getOnlineFragment(MusicActivity activity) {
        // A null lookup casts to null, so callers must check the result, as pickMusic does.
        return (MusicOnlineFragment) getFragmentAt(activity, 0);
    }

    /** Hands the picked track to the editor and closes. */
    public static void handleResultIntent(MusicActivity activity, Intent intent) {
        // RESULT_OK together with the intent, then finish, so the caller receives the path in its
        // result.
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
