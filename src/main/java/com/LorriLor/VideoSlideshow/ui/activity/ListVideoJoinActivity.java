/*
 * Lets the user collect an ordered selection of videos, picked from device folders or recorded
 * with the camera, and sends it to VideoJoinActivity. It uses the same two-level folder and video
 * lists as the single-pick screen, plus a horizontal strip of chosen videos backed by
 * selectedVideos and PhotoAdapter. Every pick, from onVideoClick or a camera result, goes through
 * addVideo, which caps the selection at ten, and onPhotoRemoved takes items back out. The join
 * button needs at least two videos, then checkAndJoin may show an interstitial before
 * openJoinActivity, which restarts the ad timer.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import app.model.VideoFolder;
import app.ui.listener.JoinButtonTouchListener;
import app.ui.listener.ListVideoJoinAdListener;
import app.ui.listener.ListVideoJoinLoadListener;
import app.ui.adapter.FolderAdapter;
import app.ui.adapter.VideoAdapter;
import app.ui.adapter.PhotoAdapter;
import app.util.PermissionRequester;
import app.util.MediaUtils;
import app.ads2.AdManager;
import app.ads.timer.FbAdTimerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListVideoJoinActivity extends BaseActivity
        implements FolderAdapter.OnFolderClickListener,
        VideoAdapter.OnVideoClickListener,
        PhotoAdapter.OnPhotoRemovedListener,
        ActivityCallback {

    // ================= FIELDS =================
    public List<VideoFolder> folders = new ArrayList<>();
    /**
     * Holds the open folder's videos, refilled in place by showFolderVideos because VideoAdapter
     * was built with this list object.
     */
    public List<Video> videos = new ArrayList<>();
    /**
     * Selection order is join order. addVideo does not check for duplicates, so the same video can
     * be added more than once.
     */
    public ArrayList<Video> selectedVideos = new ArrayList<>();

    public LinearLayout cameraLayout, backLayout, startButtonLayout;
    public ImageView backImage, cameraImage;
    public TextView folderNameText, joinButtonText, numberText;
    public RelativeLayout numberSelectLayout, containerLayout;

    public RecyclerView folderRecycler, videoRecycler, photoRecycler;
    public LinearLayoutManager folderLayoutManager, videoLayoutManager, photoLayoutManager;
    public FolderAdapter folderAdapter;
    public VideoAdapter videoAdapter;
    public PhotoAdapter photoAdapter;

    /**
     * Set by openCamera and read back in onActivityResult, since the capture result arrives in a
     * later callback.
     */
    public String outputName, outputPath;
    /**
     * One-shot flag from the launching intent: when true, the next checkAndJoin skips the ad-timer
     * checks; openJoinActivity clears it.
     */
    public boolean showFullAd = false;

    // Accessors used by the helper classes of this screen
    public static List<VideoFolder> getFolders(ListVideoJoinActivity activity) {
        return activity.folders;
    }

    public static FolderAdapter getFolderAdapter(ListVideoJoinActivity activity) {
        return activity.folderAdapter;
    }

    /**
     * Exposes the join button text, the view that setupStartAnimation gives a
     * JoinButtonTouchListener.
     */
    public static TextView getJoinButtonText(ListVideoJoinActivity activity) {
        return activity.joinButtonText;
    }

    // ================= UI =================
    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_video_join;
    }

    /**
     * Uses views assigned in initComponents, so those must already be set; it sets the starting
     * state with the folder level showing and the count panel hidden while nothing is selected.
     */
    @Override
    public void bindListeners() {
        setupStartAnimation();
        folderRecycler.setVisibility(View.VISIBLE);
        videoRecycler.setVisibility(View.GONE);
        containerLayout.setVisibility(View.GONE);
    }

    // ================= INIT =================
    @Override
    public void initComponents() {
        EventBus.getInstance().register(this);

        showFullAd = getIntent().getBooleanExtra("SHOW_FULL_AD_HOUSE", false);

        backImage = findViewById(R.id.imgBack);
        cameraLayout = findViewById(R.id.ln_call_camera);
        cameraImage = findViewById(R.id.iv_take_video);
        folderNameText = findViewById(R.id.tvNameFolder);
        numberText = findViewById(R.id.tv_number_video_join);
        joinButtonText = findViewById(R.id.tv_start_list_video_join);
        startButtonLayout = findViewById(R.id.linear_button_start_join);
        containerLayout = findViewById(R.id.rlContainerPlease);
        numberSelectLayout = findViewById(R.id.rl_select_number_video_join);
        backLayout = findViewById(R.id.ln_list_video_join_back);

        // === Folder
        folderRecycler = findViewById(R.id.recyclerFolder);
        folderLayoutManager = new LinearLayoutManager(this);
        folderAdapter = new FolderAdapter(this, folders);
        folderRecycler.setLayoutManager(folderLayoutManager);
        folderRecycler.setAdapter(folderAdapter);
        folderAdapter.setListener(this);

        // === Video
        videoRecycler = findViewById(R.id.recyclerVideo);
        videoLayoutManager = new LinearLayoutManager(this);
        videoAdapter = new VideoAdapter(this, videos, 2, false);
        videoRecycler.setLayoutManager(videoLayoutManager);
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setListener(this);

        // === Photo chosen
        photoRecycler = findViewById(R.id.recyclerPhotoChoose);
        // Horizontal and not reversed, so the newest selection sits at the end, where addVideo
        // scrolls to.
        photoLayoutManager =
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // PhotoAdapter is given selectedVideos itself, so addVideo and onPhotoRemoved change that
        // list in place and then notify the adapter.
        photoAdapter = new PhotoAdapter(this, selectedVideos);
        photoRecycler.setLayoutManager(photoLayoutManager);
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setListener(this);

        // Loading waits for this permission flow and runs from onPermissionResult or the 102
        // branch of onRequestPermissionsResult.
        requestStoragePermission();

        setSquareSize(backImage, 44);
        setSquareSize(cameraImage, 64);

        setClickListeners();
    }

    @Override
    public void onPermissionResult() {
        super.onPermissionResult();
        // Runs once storage access is settled, which is where loading actually begins, with
        // ListVideoJoinLoadListener handed to the Dispatcher.
        loadVideos();
    }

    @Override
    public void onFolderIndex(int index) {}

    @Override
    public void onVideoClick(int position) {
        // position indexes the open folder's videos, and the tapped one is appended to the
        // selection, not opened.
        addVideo(videos.get(position));
    }

    @Override
    public void onPhotoRemoved(int position) {
        // A position past the end removes nothing, but the strip and the panel are still
        // refreshed.
        if (position < selectedVideos.size()) {
            selectedVideos.remove(position);
        }
        photoAdapter.notifyDataSetChanged();

        // The panel hides when the last item goes; otherwise the count is redrawn, e.g. removing
        // one of three shows 2.
        if (selectedVideos.isEmpty()) {
            containerLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            numberText.setText(
                    getString(R.string.text_number_video_join, selectedVideos.size()));
        }
    }

    // ================= LOAD =================
    public final void loadVideos() {
        showProgress();
        Dispatcher.getInstance().execute(new ListVideoJoinLoadListener(this));
    }

    // ================= CAMERA =================
    public final void openCamera() {
        File dir = new File(getFilesDir(), "Temp");
        AppUtils.makeDirs(dir.getAbsolutePath());

        // Named by the current time plus .mp4, e.g. 12345 ms gives "12345.mp4", so captures made
        // at different milliseconds get different files.
        outputName = System.currentTimeMillis() + ".mp4";
        File file = new File(dir, outputName);
        outputPath = file.getAbsolutePath();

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
        // so whichever camera app runs can write into it.
        for (ResolveInfo ri : list)
            grantUriPermission(ri.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            // The result arrives in onActivityResult under code 202; if no app handles the intent,
            // a toast is shown instead.
            startActivityForResult(it, 202);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            DataManager.showToast(R.string.msg_not_open_camera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 202 capture with a stored output path is turned into a Video; a
        // cancelled capture changes nothing.
        if (resultCode == RESULT_OK && requestCode == 202
                && !AppUtils.isEmpty(outputPath)) {

            Video video = new Video(
                    outputPath,
                    outputName,
                    (int) MediaUtils.getMediaDuration(outputPath));

            // A recorded clip joins the selection the same way a picked one does, under the same
            // ten-item cap.
            addVideo(video);
        }
    }

    // ================= JOIN =================
    @SuppressLint("ClickableViewAccessibility")
    public final void setupStartAnimation() {
        // The click animation is loaded once here and handed, with the activity, to a
        // JoinButtonTouchListener on the join text.
        Animation anim =
                AnimationUtils.loadAnimation(this,
                        R.anim.anim_click_image);
        joinButtonText.setOnTouchListener(
                new JoinButtonTouchListener(this, anim));
    }

    /**
     * Static entry that calls openJoinActivity directly, without the ad checks of checkAndJoin or
     * the two-video check in onViewTouch.
     */
    public static void startJoinFromStatic(ListVideoJoinActivity activity) {
        activity.openJoinActivity();
    }

    public final void checkAndJoin() {
        // Offline, joining starts at once. Online, an ad comes first only when showFullAd is
        // false, the timer is not running and isExpired is true; e.g. a second join soon after the
        // first skips the ad because openJoinActivity restarted the timer.
        if (AppUtils.isNetworkAvailable(this)) {
            if (showFullAd) {
                openJoinActivity();
                return;
            }
            if (FbAdTimerManager.getInstance().isTimerRunning()) {
                openJoinActivity();
            } else if (FbAdTimerManager.getInstance().isExpired()) {
                // The interstitial gets a ListVideoJoinAdListener bound to this activity as its
                // callback.
                showAd(new ListVideoJoinAdListener(this));
            } else {
                openJoinActivity();
            }

        } else {
            openJoinActivity();
        }
    }

    public final void showAd(AdCallback callback) {
        // When isShowInterstitialFacebook is true, a loading dialog stays up for 800 ms on the
        // Dispatcher, is dismissed, and only then is the interstitial requested; otherwise it is
        // requested at once.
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

    public final void openJoinActivity() {
        // Clears the one-shot flag and restarts the ad timer before leaving this screen.
        showFullAd = false;
        FbAdTimerManager.getInstance().startTimer();

        Intent it = new Intent(this, VideoJoinActivity.class);
        // The whole selection goes as one parcelable list under "videos", in the order the user
        // picked, duplicates included.
        it.putParcelableArrayListExtra("videos", selectedVideos);
        startActivity(it);
    }

    // ================= CLICK =================
    public final void setClickListeners() {
        AppUtils.setTouchListener(backLayout, this);
        AppUtils.setTouchListener(cameraLayout, this);
        // The start button is wired here too, so its touches also reach onViewTouch.
        AppUtils.setTouchListener(startButtonLayout, this);
    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
        int id = view.getId();
        if (id == R.id.ln_call_camera) {
            // Request code 202 is shared with the capture in openCamera and with the 202 branch of
            // onRequestPermissionsResult, which calls openCamera after a grant.
            PermissionRequester.requestCameraPermission(
                    this, 202, this::openCamera);
        } else if (id == R.id.linear_button_start_join) {
            // Joining needs at least two selected videos; with zero or one, a notice dialog is
            // shown instead.
            if (selectedVideos.size() < 2) {
                showNotifyDialog(getString(R.string.dialog_text_join_minimum_video));
            } else {
                checkAndJoin();
            }

        } else if (id == R.id.ln_list_video_join_back) {
            onBackPressed();
        }
    }

    @Override
    public void showFolderVideos(int index) {
        // Switches to the video level; index must be a valid position in folders, and the lists
        // are refilled in place before notifyDataSetChanged.
        videoRecycler.setVisibility(View.VISIBLE);
        folderRecycler.setVisibility(View.GONE);
        folderNameText.setText(folders.get(index).getFolder());
        videos.clear();
        videos.addAll(folders.get(index).getVideos());
        videoAdapter.notifyDataSetChanged();
    }

    // ================= BACK =================
    @Override
    public void onBackPressed() {
        // Two levels: on the folder list, back leaves the activity; on a folder's videos, it
        // returns to the folders and restores the title, keeping the selection.
        if (folderRecycler.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            folderRecycler.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.GONE);
            folderNameText.setText(getString(R.string.text_select_video));
        }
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

            if (requestCode == 202
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();
            if (requestCode == 102
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                loadVideos();

        } else {

            // When the system will not show a camera rationale, the settings dialog is shown;
            // otherwise a camera denial does nothing more.
            if (requestCode == 202
                    && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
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
                                    102,
                                    true,
                                    false);

            }
        }
    }

    public final void addVideo(Video video) {
        // Picks beyond the tenth are dropped without a message; e.g. with 10 selected, another tap
        // leaves the list and the strip unchanged.
        if (selectedVideos.size() < 10) {
            selectedVideos.add(video);
            // Scrolls the strip to the item just added, e.g. the third pick scrolls to position 2.
            photoLayoutManager.scrollToPosition(selectedVideos.size() - 1);
            photoAdapter.notifyDataSetChanged();

            // Right after an add the list holds at least one video, so the panel is shown and the
            // count text is updated, e.g. to 3.
            if (selectedVideos.isEmpty()) {
                containerLayout.setVisibility(View.GONE);
            } else {
                containerLayout.setVisibility(View.VISIBLE);
                numberText.setText(
                        getString(R.string.text_number_video_join, selectedVideos.size()));
            }
        }
    }

    // ================= LIFECYCLE =================
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus registered in initComponents, then releases each adapter
        // that was created.
        EventBus.getInstance().unregister(this);
        if (folderAdapter != null) folderAdapter.release();
        if (videoAdapter != null) videoAdapter.release();
    }
}
