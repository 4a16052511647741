/*
 * Looks up each of the holder's views in the source view by id, with a type check, and stores them
 * in the holder's fields; unbind() clears those fields again. The target reference is the only
 * state. It marks whether the bindings are live: the constructor sets it, and the first unbind()
 * clears it.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Assigns all six view fields of the holder. The item layout must contain every one of these ids,
 * or construction throws.
 */
public class AppFeatureHolder_ViewBinding implements Unbinder {

  public AppFeatureHolder target;

  /**
   * Run this on the UI thread, before any code reads the holder's fields. Each quoted string names
   * its field in the error that a failed lookup raises.
   */
  @UiThread
  public AppFeatureHolder_ViewBinding(AppFeatureHolder target,
      View source) {
    this.target = target;
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    target.txtAppDescribe = Utils.findRequiredViewAsType(source, R.id.txt_app_describe, "field 'txtAppDescribe'", TextView.class);
    target.txtAppAd = Utils.findRequiredViewAsType(source, R.id.txt_app_ad, "field 'txtAppAd'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    // rl_item_app_feature must be a RelativeLayout or a subclass of it, because the field is typed
    // that way.
    target.rlItemAppFeature =
        Utils.findRequiredViewAsType(source, R.id.rl_item_app_feature, "field 'rlItemAppFeature'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled, so a second call
    // finds null and throws instead of doing nothing.
    AppFeatureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppIcon = null;
    target.txtAppName = null;
    target.txtAppDescribe = null;
    target.txtAppAd = null;
    target.imgDownload = null;
    target.rlItemAppFeature = null;
  }

}
