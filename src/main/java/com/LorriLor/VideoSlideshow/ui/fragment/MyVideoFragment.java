/*
 * Builds the My videos screen in loadData. The pager gets GalleryPagesAdapter's child pages, the
 * TabLayout is bound to that pager and reports selection to MyVideoTabListener, and the icon
 * indicator is bound to the same pager with this fragment as its page listener. A tap on an
 * indicator tab moves the pager, which in turn moves the TabLayout. The banner is requested from
 * AdManager into adContainer with a MyVideoAdListener.
 */
package com.LorriLor.VideoSlideshow.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.LorriLor.VideoSlideshow.BaseFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.GalleryPagesAdapter;
import com.LorriLor.VideoSlideshow.ui.view.NewVideoTabIconIndicator;
import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads2.AdManager;
import app.sizing.BannerHeight;
import app.ui.callbacks.MyVideoAdListener;
import app.ui.callbacks.MyVideoTabListener;

/**
 * My videos inside Home (its Gallery tab): the video and MP3 pages under two icon tabs
 * (NewVideoTabIconIndicator), whose titles and underlines the (hidden) TabLayout that follows the
 * pager restyles through MyVideoTabListener; a banner below shows once an ad has loaded.
 */
public class MyVideoFragment extends BaseFragment<Activity> implements NewVideoTabIconIndicator.PageListener {
    /**
     * All of these fields are assigned in loadData and stay null until then.
     */
    public TextView firstTabText;
    public TextView secondTabText;
    public View firstTabIndicator;
    public View secondTabIndicator;
    public LinearLayout adContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NewVideoTabIconIndicator tabIndicator;

    /**
     * The static getters give the listener classes, which are constructed with the fragment,
     * access to the tab views and the ad container.
     */
    public static TextView getFirstTabText(MyVideoFragment fragment) {
        return fragment.firstTabText;
    }

    public static TextView getSecondTabText(MyVideoFragment fragment) {
        return fragment.secondTabText;
    }

    public static View getFirstTabIndicator(MyVideoFragment fragment) {
        return fragment.firstTabIndicator;
    }

    public static View getSecondTabIndicator(MyVideoFragment fragment) {
        return fragment.secondTabIndicator;
    }

    public static View getAdContainer(MyVideoFragment fragment) {
        return fragment.adContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_video;
    }

    @Override
    public void loadData() {
        firstTabText = rootView.findViewById(R.id.text_tab_video);
        secondTabText = rootView.findViewById(R.id.text_tab_mp3);
        firstTabIndicator = rootView.findViewById(R.id.view_tab_video);
        secondTabIndicator = rootView.findViewById(R.id.view_tab_mp3);
        adContainer = rootView.findViewById(R.id.layout_ad_my_video);
        tabLayout = rootView.findViewById(R.id.tab_layout_my_video);
        viewPager = rootView.findViewById(R.id.pager_my_video);
        tabIndicator = rootView.findViewById(R.id.indicator_my_video);

        // Using the child fragment manager makes the pages belong to this fragment, so they go
        // away with it.
        viewPager.setAdapter(new GalleryPagesAdapter(getChildFragmentManager()));
        // Added before setupWithViewPager, so it also sees the selection that setup makes for the
        // pager's current page.
        tabLayout.addOnTabSelectedListener(new MyVideoTabListener(this));
        tabLayout.setupWithViewPager(viewPager);
        // Through pageListener, this fragment receives the indicator's tab taps and page changes.
        tabIndicator.pageListener = this;
        tabIndicator.setViewPager(viewPager);
        // The request is tied to the hosting activity; HEIGHT_50DP picks the banner's size.
        AdManager.getInstance().createBanner(getActivity(), adContainer, BannerHeight.HEIGHT_50DP,
                new MyVideoAdListener(this), "MyVideoFragment");
    }

    /** A tapped tab shows its page. */
    @Override
    public void onTabChanged(int index) {
        // Moving the pager also moves the TabLayout bound to it, so MyVideoTabListener restyles
        // the tabs.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageChanged(int position) {
        // The pages load by themselves; the tabs already follow the pager.
    }
}
