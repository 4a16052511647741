/*
 * Reports an export in progress. setProgress and showError are the public ways in, and onclickView
 * handles every tap that reaches it. showAlert toggles the confirm overlay, which is a transparent
 * shield and the alert box, shown and hidden together. The ad request is made once the views are
 * bound.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ads2.AdManager;
import app.dialog.RenderAdListener;
import app.sizing.ImageHeight;
import butterknife.ButterKnife;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * The editor's export in progress: "rendering your video" with the percent done on a Lottie bar, a
 * note to stay on the screen and a native ad. Its cancel button asks first (Wait / Cancel); an
 * export that failed shows its error, whose button closes the dialog. Back and outside taps do
 * nothing. Views are bound by its _ViewBinding.
 */
public class DialogRenderVideo extends DialogFragment {
    public TextView txtStayRenderingError;
    public TextView txtRenderYourVideo;
    public LottieAnimationView progressPercentRender;
    public TextView txtStayRendering;
    public LinearLayout linearAdRender;
    public LinearLayout layoutCancel;
    public ImageView imgCancelRender;
    public View layoutTransparentRender;
    public View layoutViewAlert;
    public TextView txtStillCancelRender;
    public LinearLayout txtWaitRenderDialog;
    public LinearLayout txtCancelRenderDialog;
    public TextView txtRenderError;
    public LinearLayout llAlertRenderActivity;
    public ImageView imgEmojiAlertRender;
    public RelativeLayout layoutAlertRender;
    public RelativeLayout rlRender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // With this off, only the dialog's own buttons can end it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_render_video, container, false);
        ButterKnife.bind(this, view);
        // The bar and the text start at 0% before any progress arrives.
        setProgress(0);
        AdManager.getInstance().loadNativeAd(getActivity(), linearAdRender, ImageHeight.HEIGHT_300DP,
                new RenderAdListener(this), "DialogRenderVideo");
        return view;
    }

    public void setProgress(int percent) {
        // Lottie progress runs from 0 to 1, so 45 percent becomes 0.45; the text gets the same int
        // as the format argument of export_rendering.
        progressPercentRender.setProgress(percent / 100f);
        txtRenderYourVideo.setText(getString(R.string.export_rendering, percent));
    }

    /** The export failed: the error and its close button take the place of the progress note. */
    public void showError() {
        // Closes the confirm overlay in case it was open when the export failed.
        showAlert(false);
        // INVISIBLE keeps the cancel area's space but removes the way to cancel an export that has
        // already ended.
        layoutCancel.setVisibility(View.INVISIBLE);
        txtStayRendering.setVisibility(View.GONE);
        txtStayRenderingError.setVisibility(View.VISIBLE);
        txtRenderError.setVisibility(View.VISIBLE);
    }

    /**
     * Both overlay views share one flag, so the shield and the alert never show apart.
     */
    public void showAlert(boolean show) {
        layoutTransparentRender.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutAlertRender.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.linear_render_cancel:
                // Cancel only opens the confirmation; nothing stops yet.
                showAlert(true);
                break;
            case R.id.txt_wait_render_dialog:
                showAlert(false);
                break;
            case R.id.txt_cancel_render_dialog:
                ((VideoMakerActivity) getActivity()).cancelExport();
                break;
            case R.id.txt_render_error:
                // The error button is the only path in this method that dismisses the dialog.
                dismiss();
                break;
        }
    }
}
