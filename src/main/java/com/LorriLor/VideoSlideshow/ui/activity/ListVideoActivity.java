/*
 * Lets the user pick one video, either from device folders or by recording a new clip with the
 * camera, and then opens VideoTrimmerActivity with it. Two RecyclerViews share the screen: a
 * folder list shown first, and a video list that showFolderVideos fills from the chosen folder,
 * with onBackPressed switching back. Loading starts once storage permission is settled, through
 * onPermissionResult or the 102 branch of onRequestPermissionsResult, and hands
 * ListVideoLoadListener to the Dispatcher. Both picking and recording end in selectVideo, which
 * may put an interstitial ad before openTrimmer, and openTrimmer restarts the ad timer that
 * decides on the next ad.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.callback.ActivityCallback;
import sizing.ads.AdCallback;
import common.util.AppUtils;
import common.util.DataManager;
import lib.util.Dispatcher;
import common.util.DialogHelper;
import common.util.PermissionHelper;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.model.Video;
import com.tikevideo.videosmaker.videoeditor.R;

import media.slideshow.app.event.EventBus;
import app.config.Constants;
import app.model.VideoFolder;
import app.ui.listener.ListVideoAdListener;
import app.ui.listener.ListVideoLoadListener;
import app.ui.adapter.FolderAdapter;
import app.ui.adapter.VideoAdapter;
import app.util.PermissionRequester;
import app.util.MediaUtils;
import app.ads2.AdManager;
import app.ads.timer.FbAdTimerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListVideoActivity extends BaseActivity
        implements VideoAdapter.OnVideoClickListener, FolderAdapter.OnFolderClickListener,
        ActivityCallback {

    // ================= FIELDS =================
    public List<VideoFolder> folders = new ArrayList<>();
    /**
     * Both lists are given to their adapters in initComponents, so they are changed in place with
     * clear and addAll rather than reassigned.
     */
    public List<Video> videos = new ArrayList<>();

    public LinearLayout cameraLayout, backLayout;
    public ImageView backImage, cameraImage;
    public TextView folderNameText;

    public RecyclerView folderRecycler, videoRecycler;
    public FolderAdapter folderAdapter;
    public VideoAdapter videoAdapter;
    public LinearLayoutManager folderLayoutManager, videoLayoutManager;

    /**
     * Set by openCamera and read back in onActivityResult, because the capture result arrives
     * later in a separate callback; outputPath is the value checked there before a Video is built.
     */
    public String outputName, outputPath;
    /**
     * Read from the launching intent's "type" extra and passed on unchanged to
     * VideoTrimmerActivity.
     */
    public String videoType;
    /**
     * When true, the next selectVideo skips the ad-timer checks and opens the trimmer directly;
     * openTrimmer clears it, so it covers one selection only.
     */
    public boolean showFullAd = false;

    // Accessors used by the helper classes of this screen
    public static List<VideoFolder> getFolders(ListVideoActivity activity) {
        return activity.folders;
    }

    public static FolderAdapter getFolderAdapter(ListVideoActivity activity) {
        return activity.folderAdapter;
    }

    public static void openVideo(ListVideoActivity activity, Video video) {
        activity.openTrimmer(video);
    }

    // ================= UI =================
    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_video;
    }

    @Override
    public void initComponents() {
        EventBus.getInstance().register(this);

        videoType = getIntent().getStringExtra("type");
        showFullAd = getIntent().getBooleanExtra("SHOW_FULL_AD_HOUSE", false);

        cameraLayout = findViewById(R.id.ln_call_camera);
        backImage = findViewById(R.id.imgBack);
        cameraImage = findViewById(R.id.iv_Photograph_video);
        folderNameText = findViewById(R.id.tvNameFolder);
        backLayout = findViewById(R.id.ln_list_video_back);

        folderRecycler = findViewById(R.id.recyclerFolder);
        folderLayoutManager = new LinearLayoutManager(this);
        folderAdapter = new FolderAdapter(this, folders);
        folderRecycler.setLayoutManager(folderLayoutManager);
        folderRecycler.setAdapter(folderAdapter);
        folderAdapter.setListener(this);

        videoRecycler = findViewById(R.id.recyclerVideo);
        videoLayoutManager = new LinearLayoutManager(this);
        videoAdapter = new VideoAdapter(this, videos, 1, false);
        videoRecycler.setLayoutManager(videoLayoutManager);
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setListener(this);

        // Starts the storage permission flow; loading happens later in onPermissionResult or
        // onRequestPermissionsResult, so both lists stay empty until then.
        requestStoragePermission();
        // The folder list is the first level shown, and onBackPressed uses its visibility to tell
        // which level is current.
        folderRecycler.setVisibility(View.VISIBLE);
        videoRecycler.setVisibility(View.GONE);

        setSquareSize(backImage, 44);
        setSquareSize(cameraImage, 64);

        setClickListeners();
    }

    @Override
    public void bindListeners() {}

    @Override
    public void onPermissionResult() {
        super.onPermissionResult();
        // Runs once storage access is settled, which is where loading actually begins.
        loadVideos();
    }

    @Override
    public void onVideoClick(int position) {
        // position indexes the videos list currently shown, which showFolderVideos filled from a
        // single folder.
        selectVideo(videos.get(position));
    }

    @Override
    public void onFolderIndex(int index) {}

    // ================= LOAD VIDEOS =================
    public final void loadVideos() {
        // Progress is shown first, then the loading work is handed to the Dispatcher as a
        // ListVideoLoadListener bound to this activity.
        showProgress();
        Dispatcher.getInstance().execute(new ListVideoLoadListener(this));
    }

    // ================= CLICK =================
    public final void setClickListeners() {
        AppUtils.setTouchListener(backLayout, this);
        AppUtils.setTouchListener(cameraLayout, this);
    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
        int id = view.getId();
        if (id == R.id.ln_call_camera) {
            // Request code 202 is shared with the capture request in openCamera and with the 202
            // branch of onRequestPermissionsResult, which calls openCamera after a grant.
            PermissionRequester.requestCameraPermission(
                    this, 202, this::openCamera);
        } else if (id == R.id.ln_list_video_back) {
            onBackPressed();
        }
    }

    // ================= FOLDER =================
    @Override
    public void showFolderVideos(int index) {
        // Switches from the folder level to the video level; index must be a valid position in
        // folders.
        videoRecycler.setVisibility(View.VISIBLE);
        folderRecycler.setVisibility(View.GONE);
        folderNameText.setText(folders.get(index).getFolder());
        // Cleared and refilled in place so the list object VideoAdapter was built with now holds
        // the chosen folder's videos, then notifyDataSetChanged redraws it.
        videos.clear();
        videos.addAll(folders.get(index).getVideos());
        videoAdapter.notifyDataSetChanged();
    }

    // ================= CAMERA =================
    public final void openCamera() {
        // The capture target sits in a Temp folder under the app's private files directory,
        // created first so the recording has a folder to land in.
        File dir = new File(getFilesDir(), "Temp");
        AppUtils.makeDirs(dir.getAbsolutePath());

        // The current time keeps names apart between captures, e.g. a clock of 12345 ms gives
        // "Video...12345".
        outputName = "Video..." + System.currentTimeMillis();
        File file = new File(dir, outputName);
        outputPath = file.getAbsolutePath();

        AppUtils.makeDirs(Constants.tempDir);

        Intent it = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        it.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // The file is exposed through a FileProvider content URI under this authority, not as a
        // plain file path.
        Uri uri = FileProvider.getUriForFile(this,
                "com.tikevideo.videosmaker.videoeditor.provider", file);

        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        List<ResolveInfo> list =
                getPackageManager().queryIntentActivities(it,
                        PackageManager.MATCH_DEFAULT_ONLY);

        // Each activity that can handle the capture intent gets read and write access to the URI,
        // so whichever camera app runs can write the recording into it.
        for (ResolveInfo ri : list)
            grantUriPermission(ri.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            // The result comes back in onActivityResult under code 202; if no app handles the
            // intent, a toast is shown instead.
            startActivityForResult(it, 202);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            DataManager.showToast(R.string.msg_not_open_camera);
        }
    }

    // ================= CAMERA RESULT =================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 202 capture with a stored output path becomes a Video; a cancelled
        // capture leaves the screen as it was.
        if (resultCode == RESULT_OK && requestCode == 202
                && !AppUtils.isEmpty(outputPath)) {

            // Duration is read from the recorded file and narrowed to int, and the clip then takes
            // the same selectVideo path as a picked one.
            Video video = new Video(
                    outputPath, outputName,
                    (int) MediaUtils.getMediaDuration(outputPath));

            selectVideo(video);
        }
    }

    // ================= BACK =================
    @Override
    public void onBackPressed() {
        // Two levels: on the folder list, back leaves the activity; on a folder's videos, it
        // returns to the folder list and restores the title.
        if (folderRecycler.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            folderRecycler.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.GONE);
            folderNameText.setText(getString(R.string.text_select_video));
        }
    }

    // ================= SELECT VIDEO =================
    public final void selectVideo(Video video) {
        // Offline, the trimmer opens at once. Online, an ad is shown only when showFullAd is
        // false, the timer is not running and isExpired is true; e.g. right after openTrimmer
        // started the timer, a second pick goes straight to the trimmer.
        if (AppUtils.isNetworkAvailable(this)) {
            if (showFullAd) {
                openTrimmer(video);
                return;
            }
            if (FbAdTimerManager.getInstance().isTimerRunning()) {
                openTrimmer(video);
            } else if (FbAdTimerManager.getInstance().isExpired()) {
                // The chosen video travels inside ListVideoAdListener, the callback handed to the
                // interstitial.
                showAd(new ListVideoAdListener(this, video));
            } else {
                openTrimmer(video);
            }

        } else {
            openTrimmer(video);
        }
    }

    public final void showAd(AdCallback callback) {
        // When isShowInterstitialFacebook is true, a loading dialog stays up for 800 ms on the
        // Dispatcher, is dismissed, and only then is the interstitial requested; otherwise it is
        // requested at once with the same callback.
        if (AdManager.getInstance().isShowInterstitialFacebook()) {
            AlertDialog dialog =
                    DialogHelper.showLoadingDialog(this);
            Dispatcher.getInstance().postDelayed(() -> {
                DialogHelper.dismissDialog(this, dialog);
                AdManager.getInstance()
                        .showInterstitialWithCallback(callback);
            }, 800);
        } else {
            AdManager.getInstance()
                    .showInterstitialWithCallback(callback);
        }
    }

    public final void openTrimmer(Video video) {
        // Clears the one-shot showFullAd flag and restarts the ad timer before leaving, so picks
        // made while the timer runs skip the ad.
        showFullAd = false;
        FbAdTimerManager.getInstance().startTimer();

        Intent it = new Intent(this, VideoTrimmerActivity.class);
        Bundle b = new Bundle();
        // The trimmer gets this screen's type extra and the chosen video as a Parcelable under
        // "video".
        b.putString("type", videoType);
        b.putParcelable("video", video);
        it.putExtras(b);
        startActivity(it);
    }

    // ================= PERMISSION =================
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        // An empty permissions array ends handling here, before permissions[0] is read.
        if (permissions.length == 0) return;

        // Checks the current state of the first requested permission; each request code then also
        // needs grantResults[0] granted before it acts.
        if (ContextCompat.checkSelfPermission(this, permissions[0])
                == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == 202 && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();

            if (requestCode == 102 && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                loadVideos();

        } else {
            // When the system will not show a camera rationale, the user is sent to the settings
            // dialog; otherwise a camera denial does nothing more.
            if (requestCode == 202 &&
                    !shouldShowRequestPermissionRationale(
                            Manifest.permission.CAMERA))
                PermissionHelper
                        .showSettingsDialog(this, false, false);

            // A storage denial shows the settings dialog when no rationale can be shown, and
            // otherwise a rationale dialog that asks again under the same 102 code.
            if (requestCode == 102) {
                if (!shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    PermissionHelper
                            .showSettingsDialog(this, false, true);
                else
                    PermissionHelper
                            .showRationaleDialog(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    102, true, false);
            }
        }
    }

    // ================= LIFECYCLE =================
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each adapter is released only if it was created.
        if (folderAdapter != null) folderAdapter.release();
        if (videoAdapter != null) videoAdapter.release();
    }
}
