/*
 * Connects an AppFeatureHolder to its background image, its name text and its clickable container
 * in the Butter Knife style. The views are looked up once when the binding is built. unbind()
 * clears them, removes the click listener, and fails if it is called a second time.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.adapter.AppFeatureClickListener;

public class AppFeatureMenuAdapter$AppFeatureHolder_ViewBinding implements Unbinder {

  public AppFeatureMenuAdapter.AppFeatureHolder target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  public View clickableView;

  @UiThread
  public AppFeatureMenuAdapter$AppFeatureHolder_ViewBinding(AppFeatureMenuAdapter.AppFeatureHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.txtNamApp = Utils.findRequiredViewAsType(source, R.id.txt_nam_app, "field 'txtNamApp'", TextView.class);
    // A layout without this id makes findRequiredView throw, and the error message includes this
    // description.
    view = Utils.findRequiredView(source, R.id.ctr_app_feature, "method 'onClickView'");
    clickableView = view;
    view.setOnClickListener(new AppFeatureClickListener(this, target));
  }

  @Override
  public void unbind() {
    AppFeatureMenuAdapter.AppFeatureHolder target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.txtNamApp = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
