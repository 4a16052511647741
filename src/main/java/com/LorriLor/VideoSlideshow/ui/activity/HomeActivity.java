package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads2.AdManager;
import app.sizing.BannerHeight;
import app.ui.listener.HomeBannerAdListener;
import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.ui.adapter.HomeBannerAdapter;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Home screen: the video-maker button, the trim / join / mp3 / rate / share tiles, the banner
 * pager, the new-theme and new-sticker lists, the left drawer and the bottom Home / Gallery bar.
 * Views are bound by HomeActivity_ViewBinding.
 */
public class HomeActivity extends BaseActivity {
    public ImageView ivSettingHeader;
    public LinearLayout buttonVideoMaker;
    public ImageView ivMaker;
    public ImageView imgName;
    public ImageView imgHomeTrimmer;
    public ImageView imgHomeJoiner;
    public ImageView imgHomeMp3;
    public ImageView imgHomeRateUs;
    public ImageView imgHomeShare;
    public ImageView iconMainHome;
    public ImageView iconMainGallery;
    public LinearLayout btnMainGallery;
    public LinearLayout btnMainHome;
    public RecyclerView rclStickerNew;
    public RecyclerView rclThemeNew;
    public TextView tvNewSticker;
    public TextView tvNewTheme;
    public LinearLayout layoutAdTop;
    public DrawerLayout mDrawerLayout;
    public LinearLayout layoutMenuLeft;
    public LinearLayout layoutAdMenuLeft;
    public LinearLayout btnBackMenuLeft;
    public RelativeLayout rootTitle;
    public TextView btnStoreMenuLeft;
    public TextView txtAdTop;
    public ViewPager2 viewPager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initComponents() {
        viewPager.setAdapter(new HomeBannerAdapter(new int[]{
                R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3}));
        rclThemeNew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclStickerNew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AdManager.getInstance().createBanner(this, layoutAdTop, BannerHeight.HEIGHT_50DP, new HomeBannerAdListener(this), "HomeActivity");
        AdManager.getInstance().loadInterstitial(this);
    }

    @Override
    public void bindListeners() {
        ivSettingHeader.setOnClickListener(v -> mDrawerLayout.openDrawer(Gravity.START));
        btnBackMenuLeft.setOnClickListener(v -> mDrawerLayout.closeDrawer(Gravity.START));
        imgHomeTrimmer.setOnClickListener(v -> openVideoList(VideoTrimmerActivity.TYPE_TRIM));
        imgHomeMp3.setOnClickListener(v -> openVideoList(VideoTrimmerActivity.TYPE_MP3));
        imgHomeJoiner.setOnClickListener(v -> startActivity(new Intent(this, ListVideoJoinActivity.class)));
    }

    /** Opens the video picker for the trimmer's job of that type (trim or MP3). */
    public void openVideoList(String type) {
        startActivity(new Intent(this, ListVideoActivity.class).putExtra("type", type));
    }
}
