/*
 * Shows the saved-videos page and the MP3 page in a ViewPager fed by GalleryPagesAdapter; clicks
 * reach onClick through the binding's listener. The view fields must be filled by the binding
 * before initComponents and bindListeners run, because both use them directly.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.GalleryPagesAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.listener.MyVideoTabListener;

/**
 * My videos: the app's saved videos and its MP3s on two pages. The Video / MP3 headers are the
 * tabs; a tap on one turns the pager, and the (hidden) TabLayout that follows the pager restyles
 * the headers through MyVideoTabListener. Views are bound by MyVideoActivity_ViewBinding.
 */
public class MyVideoActivity extends BaseActivity {
    public TextView textTitleVideo;
    public TextView textTitleMp3;
    public View layoutTitleVideo;
    public View layoutTitleMp3;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initComponents() {
        viewPager.setAdapter(new GalleryPagesAdapter(getSupportFragmentManager()));
    }

    @Override
    public void bindListeners() {
        // The listener is added first and setupWithViewPager comes after, so the listener sees the
        // selection that setup makes.
        tabLayout.addOnTabSelectedListener(new MyVideoTabListener(this));
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Back closes the screen; a header shows its page. */
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_my_video) {
            finish();
        } else {
            // Any view that is not back or the Video header, which means the MP3 header, shows
            // page 1.
            viewPager.setCurrentItem(v == textTitleVideo ? 0 : 1);
        }
    }
}
