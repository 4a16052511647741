/*
 * Base activity that fixes the creation order for its subclasses and supplies shared helpers.
 * onCreate runs beforeSetContent, sets the layout from getLayoutResId, binds views with
 * ButterKnife, then calls initComponents, bindListeners and afterViewsInit, so subclasses fill in
 * those hooks instead of overriding onCreate. One ProgressDialog is created lazily and kept in
 * progressDialog for every showProgress and hideProgress call. The fullScreenPending flag links
 * enableFullScreen to onWindowFocusChanged, so immersive mode is applied again each time the
 * window regains focus. Other helpers cover network checks, scaling views to the screen width,
 * dialogs, broadcasts, the stored last-open time and media scanning.
 */
package com.LorriLor.VideoSlideshow;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.ads.core.AnalyticsEvent;
import common.util.AppPrefs;
import common.util.AppUtils;
import app.video.editor.DialogCloseListener;
import app.util.AlarmScheduler;
import app.util.InterstitialHelper;
import app.util.PermissionRequester;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;
import com.tikevideo.videosmaker.videoeditor.R;

public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    /**
     * Set by enableFullScreen and not cleared anywhere in this class, so once it is true every
     * regain of window focus reapplies full screen.
     */
    public boolean fullScreenPending = false;

    public boolean isOnline() {
        return isNetworkConnected(this);
    }

    public void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void hideProgress() {
        // Dismissing the dialog of a finishing or destroyed activity is skipped; isDestroyed
        // exists only from API 17, hence the version check before it.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        // Reads the system resources, so these are the default display metrics rather than this
        // activity's own resources.
        return Resources.getSystem().getDisplayMetrics();
    }

    public String getUserAgent() {
        return AppUtils.getUserAgent();
    }

    public ApiService getApiService() {
        return RestClient.getInstance().getService();
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void enableFullScreen(Activity activity) {
        // Setting the flag first lets onWindowFocusChanged call this method again after focus is
        // lost and regained.
        fullScreenPending = true;
        // Hide the status bar.
        activity.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hide status bar, hide navigation bar
        hideSystemUi(activity.getWindow().getDecorView());
    }

    public final void hideSystemUi(View decorView) {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment without clearing the hide
        // flags; the LAYOUT_ flags lay content out as if the bars were absent, so it does not
        // shift when they appear.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN  // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void logScreenView() {
        String name = this.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putString("cls_name_log", name);
        // The concrete subclass name goes into the bundle under cls_name_log, so each screen
        // reports under its own name.
        InterstitialHelper.showAdWithOptions(this, AnalyticsEvent.INTERSTITIAL_ADS, bundle);
    }

    public void requestNoTitle(Activity activity) {
        // Window features must be requested before setContentView, so subclasses should call this
        // from beforeSetContent.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract @LayoutRes
    int getLayoutResId();

    public abstract void initComponents();

    public abstract void bindListeners();

    public void beforeSetContent() {
    }

    public void afterViewsInit() {
    }

    public void requestStoragePermission() {
        // Request code 102; onPermissionResult is passed as the callback, so subclasses react by
        // overriding that hook.
        PermissionRequester.requestStoragePermission(this, 102, this::onPermissionResult);
    }

    public void onPermissionResult() {
        // Hook for subclasses, run by the permission request callback
    }

    public void recordAppOpen() {
        // Both receivers read this timestamp to decide whether to notify; the alarm repeats every
        // 12 hours, 1000*60*60*12 = 43,200,000 ms.
        AppPrefs.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        AlarmScheduler.scheduleRepeatingAlarm(this, 1000 * 60 * 60 * 12);
    }

    public void sendGalleryBroadcast() {
        Intent actionIntent = new Intent();
        // Implicit broadcast with a custom action string; only receivers filtering on
        // ACTION_VIDEO_GALLERY get it.
        actionIntent.setAction("ACTION_VIDEO_GALLERY");
        sendBroadcast(actionIntent);
    }

    public void showNotifyDialog(String message) {
        // A fresh dialog is built on each call, and the close button is wired through
        // DialogCloseListener with this activity and that dialog.
        Dialog notifyDialog = new Dialog(BaseActivity.this);
        notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notifyDialog.setContentView(R.layout.v3_dialog_notify);
        TextView content = notifyDialog.findViewById(R.id.tvMessage);
        Button btnClose = notifyDialog.findViewById(R.id.btnClose);
        content.setText(message);
        btnClose.setOnClickListener(new DialogCloseListener(this, notifyDialog));
        notifyDialog.show();
    }

    public void showNetworkUnavailable() {
        showNotifyDialog(getString(R.string.message_network_not_available));
    }

    public void showProgress(String message) {
        // Created once and then reused; the transparent style is used only above API 17.
        if (progressDialog == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
                progressDialog = new ProgressDialog(this, R.style.DialogStyleTransparent);
            else
                progressDialog = new ProgressDialog(this);
            // Back and outside taps cannot close it, so only hideProgress dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // If the dialog is already showing, the new message is not applied.
        if (!progressDialog.isShowing() && !isFinishing()) {
            if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }
            // A null or empty message is shown as an empty string.
            message = AppUtils.isEmpty(message) ? "" : message;
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void showProgress() {
        showProgress(null);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // With no active network the info is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Get the active network info.
     *
     * @param context the context
     * @return the active network info
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // beforeSetContent runs before the layout is set so window features can still be
        // requested; binding must follow setContentView so the annotated views exist, and
        // initComponents follows binding so those fields are filled.
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(this.getLayoutResId());
        ButterKnife.bind(this);
        initComponents();
        bindListeners();
        afterViewsInit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void scaleView1080(View v, int defaultWidthView, int defaultHeightView) {
        // Scales a width designed for a 1080-pixel-wide screen and keeps the aspect ratio: on a
        // 720-pixel screen, 540x300 gives w = 720*540/1080 = 360 and h = 360*300/540 = 200.
        // Integer division truncates, defaultWidthView must be non-zero, and the view must already
        // have layout params.
        int w = getDisplayMetrics().widthPixels * defaultWidthView / 1080;
        int h = w * defaultHeightView / defaultWidthView;
        ViewGroup.LayoutParams vl = v.getLayoutParams();
        vl.width = w;
        vl.height = h;
    }

    public void scaleView720(View v, int defaultWidthView, int defaultHeightView) {
        // Same as scaleView1080 against a 720-pixel design width: on a 1080-pixel screen a width
        // of 360 becomes 540.
        int w = getDisplayMetrics().widthPixels * defaultWidthView / 720;
        int h = w * defaultHeightView / defaultWidthView;
        ViewGroup.LayoutParams vl = v.getLayoutParams();
        vl.width = w;
        vl.height = h;
    }

    public void setSquareSize(View v, int defaultSize) {
        // Width and height both take the scaled width, against a 1080-pixel design: 300 on a
        // 720-pixel screen becomes 200.
        int w = getDisplayMetrics().widthPixels * defaultSize / 1080;
        ViewGroup.LayoutParams vl = v.getLayoutParams();
        vl.width = w;
        vl.height = w;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies immersive mode only on gaining focus and only after enableFullScreen has run
        // once.
        if (hasFocus && fullScreenPending) {
            enableFullScreen(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void scanMediaFile(String path, boolean deleteAfter) {
        // The callback runs when the scan finishes; with deleteAfter, the media store entry it
        // produced is deleted through its uri, and a null uri skips the delete.
        MediaScannerConnection.scanFile(this, new String[]{path}, null,
                (scannedPath, uri) -> {
                    // File has been scanned and added to media store
                    if (deleteAfter && uri != null) {
                        getContentResolver().delete(uri, null, null);
                    }
                });
    }
}
