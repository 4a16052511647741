/*
 * Binds ListPhotoActivity's layoutAdDetail and layoutStart from the inflated layout and nulls them
 * on unbind; these two fields are not looked up in initComponents. A missing id or wrong view
 * class makes construction throw, and a second unbind throws.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tikevideo.videosmaker.videoeditor.R;

public class ListPhotoActivity_ViewBinding implements Unbinder {
  public ListPhotoActivity target;

  @UiThread
  public ListPhotoActivity_ViewBinding(ListPhotoActivity target, View source) {
    this.target = target;

    // Both views must be LinearLayouts; the native ad is placed in this one and the start button
    // gets a touch listener.
    target.layoutAdDetail = Utils.findRequiredViewAsType(source, R.id.linear_ad_pick_img, "field 'layoutAdDetail'", LinearLayout.class);
    target.layoutStart = Utils.findRequiredViewAsType(source, R.id.linear_button_start, "field 'layoutStart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPhotoActivity target = this.target;
    // Repeated unbind is rejected because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdDetail = null;
    target.layoutStart = null;
  }
}
