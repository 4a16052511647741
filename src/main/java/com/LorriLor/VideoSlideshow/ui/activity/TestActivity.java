/*
 * Both public click handlers go through showAlert; the two alerts differ only in type and title.
 * Each alert's confirm button goes to a TestDialogClickListener that holds this activity.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.listener.TestDialogClickListener;

/**
 * Debug screen: its two buttons show a success or an error alert; the alert's button closes it.
 */
public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    public void initComponents() {
    }

    @Override
    public void bindListeners() {
    }

    public void onSuccess(View v) {
        showAlert(SweetAlertDialog.SUCCESS_TYPE, R.string.text_test_success);
    }

    public void onFailed(View v) {
        showAlert(SweetAlertDialog.ERROR_TYPE, R.string.text_test_failed);
    }

    /**
     * type is one of SweetAlertDialog's type constants, and titleRes is a string resource id.
     */
    private void showAlert(int type, int titleRes) {
        new SweetAlertDialog(this, type)
                .setTitleText(titleRes)
                .setConfirmClickListener(new TestDialogClickListener(this))
                .show();
    }
}
