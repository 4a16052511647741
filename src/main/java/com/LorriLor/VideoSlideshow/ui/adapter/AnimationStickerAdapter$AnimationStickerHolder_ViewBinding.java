/*
 * Connects an AnimationStickerHolder to the views of its row in the Butter Knife style. The
 * constructor finds the name text, the icon and the clickable container, stores the first two on
 * the holder and gives the container a click listener. unbind() undoes all of this, and it works
 * only once for each binding.
 */
package com.LorriLor.VideoSlideshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.adapter.AnimationStickerClickListener;

public class AnimationStickerAdapter$AnimationStickerHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public AnimationStickerAdapter.AnimationStickerHolder target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  public View clickableView;

  @UiThread
  public AnimationStickerAdapter$AnimationStickerHolder_ViewBinding(AnimationStickerAdapter.AnimationStickerHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtNameAnimSticker = Utils.findRequiredViewAsType(source, R.id.txt_name_anim_sticker, "field 'txtNameAnimSticker'", TextView.class);
    target.imgAnimSticker = Utils.findRequiredViewAsType(source, R.id.img_anim_sticker, "field 'imgAnimSticker'", ImageView.class);
    // If the row layout lacks this id, findRequiredView throws an exception that includes this
    // description, so the error appears when the holder is created rather than on a tap.
    view = Utils.findRequiredView(source, R.id.ctl_anim_sticker, "method 'onClickView'");
    clickableView = view;
    view.setOnClickListener(new AnimationStickerClickListener(this,target));
  }

  @Override
  public void unbind() {
    AnimationStickerAdapter.AnimationStickerHolder target = this.target;
    // A second call finds target already null and throws here, before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameAnimSticker = null;
    target.imgAnimSticker = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
