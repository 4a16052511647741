/*
 * Binding for the sticker download dialog: the constructor looks up each view by id, stores it on
 * the dialog and hooks the continue and close views to listener objects. unbind reverses every one
 * of those steps, and it may run only once.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.dialog.StickerContinueClickListener;
import app.dialog.StickerCloseClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Fills DialogDownLoadSticker's view fields from its layout; taps on continue and on close reach
 * onClick.
 */
public class DialogDownLoadSticker_ViewBinding implements Unbinder {
  public DialogDownLoadSticker target;

  public View viewContinue;
  public View viewClose;

  @UiThread
  public DialogDownLoadSticker_ViewBinding(DialogDownLoadSticker target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here rather than later.
    target.txtDialogDownStickerStatusLoading = Utils.findRequiredViewAsType(source, R.id.txtDialogDownStickerStatusLoading, "field 'txtDialogDownStickerStatusLoading'", TextView.class);
    target.txtDialogDownStickerPercent = Utils.findRequiredViewAsType(source, R.id.txtDialogDownStickerPercent, "field 'txtDialogDownStickerPercent'", TextView.class);
    target.progressDialogDownSticker = Utils.findRequiredViewAsType(source, R.id.progressDialogDownSticker, "field 'progressDialogDownSticker'", ProgressBar.class);
    // The continue view is both a field of the dialog and a click target, so it is also kept in
    // viewContinue for unbind.
    view = Utils.findRequiredView(source, R.id.txtDialogDownContinue, "field 'txtDialogDownContinue' and method 'onClick'");
    target.txtDialogDownContinue = view;
    viewContinue = view;
    view.setOnClickListener(new StickerContinueClickListener(this, target));
    // The close image is only a click target and is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.imgDialogDownStickerClose, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new StickerCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDownLoadSticker target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogDownStickerStatusLoading = null;
    target.txtDialogDownStickerPercent = null;
    target.progressDialogDownSticker = null;
    target.txtDialogDownContinue = null;

    // The listeners are removed so that the views stop holding the binding and its dialog.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
