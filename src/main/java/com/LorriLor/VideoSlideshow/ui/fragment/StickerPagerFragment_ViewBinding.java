/*
 * Fills the three view fields of a StickerPagerFragment from a layout root, and clears them again
 * in unbind. Each findRequired call throws when its id is missing, naming the field in the
 * message. The unlock button is also kept in viewUnlock, so unbind can remove its click listener
 * after the target's fields are nulled.
 */
package com.LorriLor.VideoSlideshow.ui.fragment;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.ui.callbacks.StickerUnlockClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Fills StickerPagerFragment's view fields from its layout; a tap on the unlock button reaches
 * onUnlockSticker.
 */
public class StickerPagerFragment_ViewBinding implements Unbinder {
  public StickerPagerFragment target;

  public View viewUnlock;

  @UiThread
  public StickerPagerFragment_ViewBinding(StickerPagerFragment target, View source) {
    this.target = target;

    View view;
    target.gridSticker = Utils.findRequiredViewAsType(source, R.id.grid_sticker_pager, "field 'gridSticker'", GridView.class);
    target.iconUnlock = Utils.findRequiredView(source, R.id.icon_unlock_sticker, "field 'iconUnlock'");
    // One view serves as both field and click target, so there is one lookup whose message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_unlock_sticker, "field 'btnUnlockSticker' and method 'onUnlockSticker'");
    target.btnUnlockSticker = view;
    viewUnlock = view;
    view.setOnClickListener(new StickerUnlockClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerPagerFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridSticker = null;
    target.iconUnlock = null;
    target.btnUnlockSticker = null;

    viewUnlock.setOnClickListener(null);
    viewUnlock = null;
  }
}
