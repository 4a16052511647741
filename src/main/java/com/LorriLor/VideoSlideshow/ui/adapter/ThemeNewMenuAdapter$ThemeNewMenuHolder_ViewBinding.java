/*
 * Connects a ThemeNewMenuHolder to its category image, its down image and its container in the
 * Butter Knife style. The lookups run once when the binding is built. unbind() clears both image
 * fields and removes the container's click listener, and it throws on a second call.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.adapter.ThemeNewMenuClickListener;

public class ThemeNewMenuAdapter$ThemeNewMenuHolder_ViewBinding implements Unbinder {
  public ThemeNewMenuAdapter.ThemeNewMenuHolder target;

  /**
   * Kept so that unbind can remove the listener from the container it was set on.
   */
  public View clickableView;

  @UiThread
  public ThemeNewMenuAdapter$ThemeNewMenuHolder_ViewBinding(ThemeNewMenuAdapter.ThemeNewMenuHolder target,
                                                        View view) {
    this.target = target;

    View source;
    target.imgCategory = Utils.findRequiredViewAsType(view, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(view, R.id.imgDown, "field 'imgDown'", ImageView.class);
    // findRequiredView throws if the layout lacks this id, and the error message includes this
    // description.
    source = Utils.findRequiredView(view, R.id.container, "method 'onClick'");
    clickableView = source;
    source.setOnClickListener(new ThemeNewMenuClickListener(this,target));
  }

  @Override
  public void unbind() {
    ThemeNewMenuAdapter.ThemeNewMenuHolder target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.imgDown = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
