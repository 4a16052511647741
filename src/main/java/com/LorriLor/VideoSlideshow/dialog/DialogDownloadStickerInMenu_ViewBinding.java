/*
 * Binding for the sticker menu dialog: each view is looked up by id and written to the dialog's
 * public fields. The done and close views get listener objects that hold this binding and the
 * dialog. unbind clears the fields and the listeners so that nothing keeps the dialog alive.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.dialog.StickerMenuDoneClickListener;
import app.dialog.StickerMenuCloseClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.LorriLor.VideoSlideshow.ui.view.PagingViewPager;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Fills DialogDownloadStickerInMenu's view fields from its layout; taps on the done button and on
 * close reach onViewClicked.
 */
public class DialogDownloadStickerInMenu_ViewBinding implements Unbinder {
  public DialogDownloadStickerInMenu target;

  public View viewDone;
  public View viewClose;

  @UiThread
  public DialogDownloadStickerInMenu_ViewBinding(DialogDownloadStickerInMenu target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so a layout
    // mismatch fails when binding.
    target.txtTitleDownload = Utils.findRequiredViewAsType(source, R.id.txtTitleDownload, "field 'txtTitleDownload'", TextView.class);
    target.tvPercentDialogSticker = Utils.findRequiredViewAsType(source, R.id.tvPercentDialogSticker, "field 'tvPercentDialogSticker'", TextView.class);
    target.progressPercentDialogSticker = Utils.findRequiredViewAsType(source, R.id.progressPercentDialogSticker, "field 'progressPercentDialogSticker'", ProgressBar.class);
    target.viewpagerShowThumbStickerNew = Utils.findRequiredViewAsType(source, R.id.viewpagerShowThumbStickerNew, "field 'viewpagerShowThumbStickerNew'", PagingViewPager.class);
    // Looked up once as a plain View for the click listener, then cast for the typed field, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvDoneDialogSticker, "field 'tvDoneDialogSticker' and method 'onViewClicked'");
    target.tvDoneDialogSticker = Utils.castView(view, R.id.tvDoneDialogSticker, "field 'tvDoneDialogSticker'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new StickerMenuDoneClickListener(this, target));
    // The close image is only a click target and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.imgCloseDialogSticker, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new StickerMenuCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDownloadStickerInMenu target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleDownload = null;
    target.tvPercentDialogSticker = null;
    target.progressPercentDialogSticker = null;
    target.viewpagerShowThumbStickerNew = null;
    target.tvDoneDialogSticker = null;

    // The listeners are detached before the references are dropped, so the views no longer point
    // back at the binding.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
