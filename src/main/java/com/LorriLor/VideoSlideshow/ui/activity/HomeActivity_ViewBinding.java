/*
 * Fills the view fields of a HomeActivity from an inflated layout and clears them again when
 * unbound. The constructor looks up each view with Utils.findRequiredViewAsType, which throws if
 * the id is missing or the view is not of the given class, so the layout must keep every id and
 * type listed here. unbind nulls the same fields, and calling it a second time throws.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Implements Unbinder so the owner can release all of these view references with a single unbind
 * call.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  public HomeActivity target;

  /**
   * Runs on the UI thread and expects source to be the root of the home layout; every lookup below
   * searches inside it.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The quoted third argument only names the field in the exception message when a lookup fails;
    // the id and class decide what is found.
    target.ivSettingHeader = Utils.findRequiredViewAsType(source, R.id.iv_setting_header, "field 'ivSettingHeader'", ImageView.class);
    target.buttonVideoMaker = Utils.findRequiredViewAsType(source, R.id.linear_button_maker, "field 'buttonVideoMaker'", LinearLayout.class);
    target.ivMaker = Utils.findRequiredViewAsType(source, R.id.iv_Maker, "field 'ivMaker'", ImageView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.imgHomeTrimmer = Utils.findRequiredViewAsType(source, R.id.img_home_trimmer, "field 'imgHomeTrimmer'", ImageView.class);
    target.imgHomeJoiner = Utils.findRequiredViewAsType(source, R.id.img_home_joiner, "field 'imgHomeJoiner'", ImageView.class);
    target.imgHomeMp3 = Utils.findRequiredViewAsType(source, R.id.img_home_mp3, "field 'imgHomeMp3'", ImageView.class);
    target.imgHomeRateUs = Utils.findRequiredViewAsType(source, R.id.img_home_rate_us, "field 'imgHomeRateUs'", ImageView.class);
    target.imgHomeShare = Utils.findRequiredViewAsType(source, R.id.img_home_share, "field 'imgHomeShare'", ImageView.class);
    target.iconMainHome = Utils.findRequiredViewAsType(source, R.id.icon_main_home, "field 'iconMainHome'", ImageView.class);
    target.iconMainGallery = Utils.findRequiredViewAsType(source, R.id.icon_main_gallery, "field 'iconMainGallery'", ImageView.class);
    target.btnMainGallery = Utils.findRequiredViewAsType(source, R.id.btn_main_gallery, "field 'btnMainGallery'", LinearLayout.class);
    target.btnMainHome = Utils.findRequiredViewAsType(source, R.id.btn_main_home, "field 'btnMainHome'", LinearLayout.class);
    target.rclStickerNew = Utils.findRequiredViewAsType(source, R.id.recycler_sticker_new, "field 'rclStickerNew'", RecyclerView.class);
    target.rclThemeNew = Utils.findRequiredViewAsType(source, R.id.recycler_theme_new, "field 'rclThemeNew'", RecyclerView.class);
    target.tvNewSticker = Utils.findRequiredViewAsType(source, R.id.tv_new_sticker, "field 'tvNewSticker'", TextView.class);
    target.tvNewTheme = Utils.findRequiredViewAsType(source, R.id.tv_new_theme, "field 'tvNewTheme'", TextView.class);
    // layoutAdTop is bound to linear_ad_menu, so the field name and the id name differ, and
    // renaming one does not rename the other.
    target.layoutAdTop = Utils.findRequiredViewAsType(source, R.id.linear_ad_menu, "field 'layoutAdTop'", LinearLayout.class);
    // The drawer is bound like the others, so the home layout must contain a DrawerLayout with
    // this id or construction fails.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.layoutMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutMenuLeft, "field 'layoutMenuLeft'", LinearLayout.class);
    target.layoutAdMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdMenuLeft, "field 'layoutAdMenuLeft'", LinearLayout.class);
    target.btnBackMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnBackLeft, "field 'btnBackMenuLeft'", LinearLayout.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title_bar_left, "field 'rootTitle'", RelativeLayout.class);
    // btnStoreMenuLeft is bound to the btnHomeLeft id as a TextView, not as a LinearLayout like
    // the other menu buttons.
    target.btnStoreMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnHomeLeft, "field 'btnStoreMenuLeft'", TextView.class);
    target.txtAdTop = Utils.findRequiredViewAsType(source, R.id.text_ad_top, "field 'txtAdTop'", TextView.class);
    // The pager must be a ViewPager2; the type check fails for a view of any other class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  /**
   * Releases the views so the activity no longer references them after its layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that state is already "unbound" while the fields are
    // nulled.
    this.target = null;

    // Each field set in the constructor is reset here; a field added there needs a matching line
    // in this list.
    target.ivSettingHeader = null;
    target.buttonVideoMaker = null;
    target.ivMaker = null;
    target.imgName = null;
    target.imgHomeTrimmer = null;
    target.imgHomeJoiner = null;
    target.imgHomeMp3 = null;
    target.imgHomeRateUs = null;
    target.imgHomeShare = null;
    target.iconMainHome = null;
    target.iconMainGallery = null;
    target.btnMainGallery = null;
    target.btnMainHome = null;
    target.rclStickerNew = null;
    target.rclThemeNew = null;
    target.tvNewSticker = null;
    target.tvNewTheme = null;
    target.layoutAdTop = null;
    target.mDrawerLayout = null;
    target.layoutMenuLeft = null;
    target.layoutAdMenuLeft = null;
    target.btnBackMenuLeft = null;
    target.rootTitle = null;
    target.btnStoreMenuLeft = null;
    target.txtAdTop = null;
    target.viewPager = null;
  }
}
