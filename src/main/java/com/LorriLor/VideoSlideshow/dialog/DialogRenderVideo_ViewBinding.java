/*
 * Connects a DialogRenderVideo instance to the views of an inflated layout. The constructor looks
 * up each view by resource id through ButterKnife's Utils, stores it in a field of the dialog, and
 * attaches click listeners to four of those views. The binding keeps its own references to the
 * four clickable views, so unbind can detach their listeners after it has nulled the dialog's
 * fields. Build it once per view hierarchy on the UI thread, and call unbind at most once, when
 * the dialog's views are no longer used.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.tikevideo.videosmaker.videoeditor.R;

import app.dialog.RenderCancelClickListener;
import app.dialog.RenderWaitClickListener;
import app.dialog.RenderCancelConfirmClickListener;
import app.dialog.RenderErrorClickListener;

public class DialogRenderVideo_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled in. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    public DialogRenderVideo target;
    /**
     * These four fields hold the clickable views themselves, apart from the dialog's typed fields.
     * They are needed because unbind clears the dialog's fields before it removes the listeners
     * from these views.
     */
    public View layoutCancelView;
    public View txtWaitRenderDialogView;
    public View txtCancelRenderDialogView;
    public View txtRenderErrorView;

    @UiThread
    public DialogRenderVideo_ViewBinding(final DialogRenderVideo target, View source) {
        this.target = target;

        target.txtStayRenderingError = Utils.findRequiredViewAsType(source, R.id.txt_stay_rendering_error, "field 'txtStayRenderingError'", TextView.class);
        target.txtRenderYourVideo = Utils.findRequiredViewAsType(source, R.id.txt_render_your_video, "field 'txtRenderYourVideo'", TextView.class);
        target.progressPercentRender = Utils.findRequiredViewAsType(source, R.id.progress_percent_render, "field 'progressPercentRender'", LottieAnimationView.class);
        target.txtStayRendering = Utils.findRequiredViewAsType(source, R.id.txt_stay_rendering, "field 'txtStayRendering'", TextView.class);
        target.linearAdRender = Utils.findRequiredViewAsType(source, R.id.linear_ad_render_dialog, "field 'linearAdRender'", LinearLayout.class);
        // For a clickable view the raw View is fetched first and cast separately. The same View
        // object is assigned to the dialog field and also kept on this binding, so its listener
        // can be attached now and removed later.
        View view = Utils.findRequiredView(source, R.id.linear_render_cancel, "field 'layoutCancel' and method 'onclickView'");
        target.layoutCancel = Utils.castView(view, R.id.linear_render_cancel, "field 'layoutCancel'", LinearLayout.class);
        this.layoutCancelView = view;
        // Each listener is built with both this binding and the dialog, and each clickable view
        // gets its own listener class.
        view.setOnClickListener(new RenderCancelClickListener(this, target));



        target.imgCancelRender = Utils.findRequiredViewAsType(source, R.id.image_cancel_render, "field 'imgCancelRender'", ImageView.class);
        // These two are stored as plain View, so no type is checked for them.
        target.layoutTransparentRender = Utils.findRequiredView(source, R.id.layout_transparent_render, "field 'layoutTransparentRender'");
        target.layoutViewAlert = Utils.findRequiredView(source, R.id.layout_view_alert, "field 'layoutViewAlert'");
        target.txtStillCancelRender = Utils.findRequiredViewAsType(source, R.id.txt_still_cancel_render, "field 'txtStillCancelRender'", TextView.class);
        View waitView = Utils.findRequiredView(source, R.id.txt_wait_render_dialog, "field 'txtWaitRenderDialog' and method 'onclickView'");
        target.txtWaitRenderDialog = Utils.castView(waitView, R.id.txt_wait_render_dialog, "field 'txtWaitRenderDialog'", LinearLayout.class);
        this.txtWaitRenderDialogView = waitView;
        waitView.setOnClickListener(new RenderWaitClickListener(this, target));



        View cancelConfirmView = Utils.findRequiredView(source, R.id.txt_cancel_render_dialog, "field 'txtCancelRenderDialog' and method 'onclickView'");
        target.txtCancelRenderDialog = Utils.castView(cancelConfirmView, R.id.txt_cancel_render_dialog, "field 'txtCancelRenderDialog'", LinearLayout.class);
        this.txtCancelRenderDialogView = cancelConfirmView;
        cancelConfirmView.setOnClickListener(new RenderCancelConfirmClickListener(this, target));




        View errorView = Utils.findRequiredView(source, R.id.txt_render_error, "field 'txtRenderError' and method 'onclickView'");
        target.txtRenderError = Utils.castView(errorView, R.id.txt_render_error, "field 'txtRenderError'", TextView.class);
        this.txtRenderErrorView = errorView;
        errorView.setOnClickListener(new RenderErrorClickListener(this, target));




        target.llAlertRenderActivity = Utils.findRequiredViewAsType(source, R.id.ll_alert_render_activity, "field 'llAlertRenderActivity'", LinearLayout.class);
        target.imgEmojiAlertRender = Utils.findRequiredViewAsType(source, R.id.img_emoji_alert_render, "field 'imgEmojiAlertRender'", ImageView.class);
        target.layoutAlertRender = Utils.findRequiredViewAsType(source, R.id.layout_alert_render, "field 'layoutAlertRender'", RelativeLayout.class);
        target.rlRender = Utils.findRequiredViewAsType(source, R.id.rl_render, "field 'rlRender'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogRenderVideo target = this.target;
        // A second call fails here, before anything reads the listener views, which the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what marks this binding as used up for the check above.
        this.target = null;


        // Nulling the dialog's fields drops its references to the views, so any dialog code that
        // reads them after unbind gets null.
        target.txtStayRenderingError = null;
        target.txtRenderYourVideo = null;
        target.progressPercentRender = null;
        target.txtStayRendering = null;
        target.linearAdRender = null;
        target.layoutCancel = null;

        target.imgCancelRender = null;
        target.layoutTransparentRender = null;
        target.layoutViewAlert = null;
        target.txtStillCancelRender = null;
        target.txtWaitRenderDialog = null;
        target.txtCancelRenderDialog = null;
        target.txtRenderError = null;
        target.llAlertRenderActivity = null;
        target.imgEmojiAlertRender = null;
        target.layoutAlertRender = null;
        target.rlRender = null;

        // Each listener is removed from its saved view before the saved reference is dropped.
        // After this the views no longer point at listener objects built with this binding and the
        // dialog.
        this.layoutCancelView.setOnClickListener(null);
        this.layoutCancelView = null;
        this.txtWaitRenderDialogView.setOnClickListener(null);
        this.txtWaitRenderDialogView = null;
        this.txtCancelRenderDialogView.setOnClickListener(null);
        this.txtCancelRenderDialogView = null;
        this.txtRenderErrorView.setOnClickListener(null);
        this.txtRenderErrorView = null;
    }
}
