/*
 * Looks up each view of MyVideoActivity's layout by id and stores it in the activity's public
 * fields. One MyVideoClickListener is attached to the back button and to both header texts.
 * findRequiredView and findRequiredViewAsType throw an exception naming the field or method when a
 * view is missing or has the wrong type, so the layout must contain every id used here. unbind may
 * run only once; it detaches the listeners and drops every reference.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.listener.MyVideoClickListener;

/**
 * Fills MyVideoActivity's view fields and sends clicks on back and on both headers to its
 * onClick; unbind() clears them.
 */
public class MyVideoActivity_ViewBinding implements Unbinder {
    public MyVideoActivity target;
    public View backView;

    @UiThread
    public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
        this.target = target;
        target.textTitleVideo = Utils.findRequiredViewAsType(source, R.id.text_title_video, "field 'textTitleVideo'", TextView.class);
        target.textTitleMp3 = Utils.findRequiredViewAsType(source, R.id.text_title_mp3, "field 'textTitleMp3'", TextView.class);
        target.layoutTitleVideo = Utils.findRequiredView(source, R.id.layout_title_video, "field 'layoutTitleVideo'");
        target.layoutTitleMp3 = Utils.findRequiredView(source, R.id.layout_title_mp3, "field 'layoutTitleMp3'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_video, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_my_video, "field 'viewPager'", ViewPager.class);
        // The back button is kept in this object rather than in the activity, so unbind can still
        // reach it after target is cleared.
        backView = Utils.findRequiredView(source, R.id.img_back_my_video, "method 'onClick'");
        // One listener serves all three views; the two header layouts get no listener.
        MyVideoClickListener listener = new MyVideoClickListener(this, target);
        backView.setOnClickListener(listener);
        target.textTitleVideo.setOnClickListener(listener);
        target.textTitleMp3.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Listeners are removed while the fields still point at the views; nulling the fields
        // first would leave the views unreachable.
        target.textTitleVideo.setOnClickListener(null);
        target.textTitleMp3.setOnClickListener(null);
        target.textTitleVideo = null;
        target.textTitleMp3 = null;
        target.layoutTitleVideo = null;
        target.layoutTitleMp3 = null;
        target.tabLayout = null;
        target.viewPager = null;
        target = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
