/*
 * Keeps two copies of VideoMaker's per-image filters: filters, which is edited here, and
 * savedFilters, used on back to put VideoMaker's list back as it was. Picking a filter stops the
 * preview, records the filter for the selected image, runs EditFilterInitCallback through the
 * Dispatcher, and replays from that image's first frame. Playback is a task posted on the
 * main-thread handler. The flags playing, currentFrame and totalFrames are shared through the
 * static accessors. Only startPreview and stopPreview post that task or drop it.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.sizing.BannerHeight;
import app.ui.listener.EditFilterBannerAd;
import app.ui.listener.EditFilterClickListener;
import app.ui.listener.EditFilterInitCallback;
import app.ui.listener.EditFilterInterstitialAd;
import app.ui.listener.EditFilterProgressTask;
import app.video.render.TimeUtils;
import app.video.render.VideoMaker;
import app.video.render.effect.FilterType;
import common.util.AppUtils;
import common.util.DialogHelper;
import common.utils.DefaultLoggingPolicy;
import editor.video.base.ui.adapter.PhotoAdapter;
import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.ui.view.CustomPreviewView;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter tab of the slideshow editor: a photo of the strip is marked, a filter of the row below
 * is given to it (GPUImage through VideoMaker's FilterFactory, in the background) and the preview
 * plays from that photo. Save hands the filters back to the editor (after an interstitial); back
 * puts the filters the editor had again.
 */
public class EditFilterActivity extends BaseActivity implements PhotoAdapter.OnPhotoClickListener {
    public CustomPreviewView mCustomPreviewView;
    public ImageView imgPlay;
    public SeekBar seekBar;
    public TextView tvTime;
    public RecyclerView rclPhotos;
    public LinearLayout layoutFilters;
    public LinearLayout layoutAd;
    /**
     * The loading dialog shown before a delayed interstitial; it is null when none is up and is
     * cleared by dismissAdDialog.
     */
    public AlertDialog adDialog;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The filter of each image; filterPositions the images given a filter here. */
    public List<FilterType> filters;
    /**
     * Holds each image index at most once, in the order the images were first given a filter here.
     */
    public final List<Integer> filterPositions = new ArrayList<>();
    public List<FilterType> savedFilters;
    /**
     * Index into both the photo strip and filters; it starts at 0, the first image.
     */
    public int selectedImage;
    public int currentFrame;
    /**
     * Frame count of the preview, read once in initComponents; a currentFrame at or past it means
     * the end.
     */
    public int totalFrames;
    /**
     * Set true by startPreview and false by stopPreview or the play button; the frame task reads
     * it through isPlaying.
     */
    public boolean playing;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_filter;
    }

    @Override
    public void initComponents() {
        mCustomPreviewView = findViewById(R.id.preview_edit_filter);
        imgPlay = findViewById(R.id.img_play_edit_filter);
        seekBar = findViewById(R.id.seekbar_edit_filter);
        tvTime = findViewById(R.id.tv_time_edit_filter);
        rclPhotos = findViewById(R.id.recycler_photo_edit_filter);
        layoutFilters = findViewById(R.id.layout_filter_edit_filter);
        layoutAd = findViewById(R.id.layout_ad_edit_filter);

        VideoMaker maker = VideoMaker.getInstance();
        // A copy, not a shared list: later changes to VideoMaker's list leave savedFilters as it
        // was on entry.
        savedFilters = new ArrayList<>(maker.getFilters());
        filters = new ArrayList<>(savedFilters);
        totalFrames = mCustomPreviewView.getFrameCount();
        PhotoAdapter photoAdapter = new PhotoAdapter(this, maker.images);
        photoAdapter.setOnPhotoClickListener(this);
        rclPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclPhotos.setAdapter(photoAdapter);
        // One row item per FilterType in values() order; markFilter depends on child i being
        // values()[i], so nothing else may be added to layoutFilters.
        for (FilterType type : FilterType.values()) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_category, layoutFilters, false);
            ((ImageView) item.findViewById(R.id.imgCategory)).setImageResource(
                    type == FilterType.NONE ? R.drawable.ic_filter_none : R.drawable.icon_filter);
            ((TextView) item.findViewById(R.id.tvNameCategory)).setText(type.name());
            item.setOnClickListener(v -> chooseFilter(type));
            layoutFilters.addView(item);
        }
        AdManager.getInstance().createBanner(this, layoutAd, BannerHeight.HEIGHT_50DP, new EditFilterBannerAd(this), "EditFilterActivity");
    }

    @Override
    public void bindListeners() {
        imgPlay.setOnClickListener(v -> {
            if (playing) {
                // The frame loop sees it on its next tick and runs the save step.
                playing = false;
            } else {
                startPreview(this);
            }
        });
        findViewById(R.id.tv_save_edit_filter).setOnClickListener(new EditFilterClickListener(this));
    }

    @Override
    public void afterViewsInit() {
        // Assumes at least one image; selectedImage is still 0 here.
        markFilter(filters.get(0));
        // Posted, so playback begins once the current main-thread message has finished.
        handler.post(() -> startPreview(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPreview(this);
    }

    /** Back: the editor's filters as they were. */
    @Override
    public void onBackPressed() {
        stopPreview(this);
        VideoMaker maker = VideoMaker.getInstance();
        // The loop runs over savedFilters' length, so maker.filters must hold at least that many
        // entries.
        for (int i = 0; i < savedFilters.size(); i++) {
            maker.filters.set(i, savedFilters.get(i));
        }
        maker.clearCaches(true, false, true, false);
        super.onBackPressed();
    }

    /** A tap in the photo strip marks the photo the filters go to. */
    @Override
    public void addChosenPhoto(int position) {
        selectedImage = position;
        for (int i = 0; i < rclPhotos.getChildCount(); i++) {
            View child = rclPhotos.getChildAt(i);
            // Only attached children are walked; each maps back to its photo through its adapter
            // position and is dimmed to half alpha when it is the chosen photo.
            child.setAlpha(rclPhotos.getChildAdapterPosition(child) == position ? 0.5f : 1f);
        }
        markFilter(filters.get(position));
    }

    /** Gives the marked photo {@code type}, then plays from that photo. */
    public final void chooseFilter(FilterType type) {
        stopPreview(this);
        markFilter(type);
        // Replaces the entry for the chosen image; the list size never changes.
        filters.set(selectedImage, type);
        // The contains check before add keeps filterPositions free of duplicates when the same
        // photo is changed again.
        if (!filterPositions.contains(selectedImage)) {
            filterPositions.add(selectedImage);
        }
        DefaultLoggingPolicy.getInstance().show(this);
        Dispatcher.getInstance().execute(new EditFilterInitCallback(this, v -> {
            // Element 0 of the window bounds is taken as the chosen image's first frame, so the
            // replay starts there.
            currentFrame = TimeUtils.computeWindowBounds(selectedImage)[0];
            startPreview(this);
        }));
    }

    /**
     * Highlights exactly one label, the one at type's position in the row.
     */
    public final void markFilter(FilterType type) {
        for (int i = 0; i < layoutFilters.getChildCount(); i++) {
            ((TextView) layoutFilters.getChildAt(i).findViewById(R.id.tvNameCategory)).setTextColor(AppUtils.getColor(this,
                    FilterType.values()[i] == type ? R.color.color_text_click : R.color.color_text_time));
        }
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    public void dismissAdDialog() {
        // The null check plus the reset make repeated calls harmless.
        if (adDialog != null) {
            DialogHelper.dismissDialog(this, adDialog);
            adDialog = null;
        }
    }

    public static List<Integer> getFilterPositions(EditFilterActivity activity) {
        return activity.filterPositions;
    }

    public static List<FilterType> getFilters(EditFilterActivity activity) {
        return activity.filters;
    }

    public static CustomPreviewView getRenderer(EditFilterActivity activity) {
        return activity.mCustomPreviewView;
    }

    public static int getCurrentFrame(EditFilterActivity activity) {
        return activity.currentFrame;
    }

    public static int getTotalFrames(EditFilterActivity activity) {
        return activity.totalFrames;
    }

    public static boolean isPlaying(EditFilterActivity activity) {
        return activity.playing;
    }

    public static void nextFrame(EditFilterActivity activity) {
        // Advances one frame with no bounds check; startPreview does the wrap.
        activity.currentFrame++;
    }

    public static SeekBar getSeekBar(EditFilterActivity activity) {
        return activity.seekBar;
    }

    public static TextView getTimeText(EditFilterActivity activity) {
        return activity.tvTime;
    }

    /** Plays from the current frame, or from the start once the end was reached. */
    public static void startPreview(EditFilterActivity activity) {
        // Wraps to the start: with 300 frames, a currentFrame of 300 begins again at 0.
        if (activity.currentFrame >= activity.totalFrames) {
            activity.currentFrame = 0;
        }
        activity.playing = true;
        activity.imgPlay.setImageResource(R.drawable.btn_pause);
        // Drops any pending frame task, so two loops never run side by side.
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.post(new EditFilterProgressTask(activity, activity.handler));
    }

    /** Stops the frame loop; may run off the main thread. */
    public static void stopPreview(EditFilterActivity activity) {
        activity.playing = false;
        // Clears pending tasks on the handler, so no posted frame step runs after this.
        activity.handler.removeCallbacksAndMessages(null);
        // Only the icon change needs the main thread; the flag and the handler calls work from any
        // thread.
        activity.runOnUiThread(() -> activity.imgPlay.setImageResource(R.drawable.btn_play));
    }

    /** The frame loop ended: the shown frame stays, play starts it again. */
    public static void finishEditing(EditFilterActivity activity) {
        // Only the icon is reset; currentFrame stays, so startPreview wraps it to 0 if it is at
        // the end.
        activity.imgPlay.setImageResource(R.drawable.btn_play);
    }

    /** Save: an interstitial first (a Facebook one after a short loading dialog), then back. */
    public static void onSaveClicked(EditFilterActivity activity) {
        stopPreview(activity);
        // When isShowInterstitialFacebook is true, a loading dialog goes up first and the ad is
        // requested 800 ms later; otherwise it is requested at once.
        if (AdManager.getInstance().isShowInterstitialFacebook()) {
            activity.adDialog = DialogHelper.showLoadingDialog(activity);
            Dispatcher.getInstance().postDelayed(() -> AdManager.getInstance()
                    .showInterstitialWithCallback(new EditFilterInterstitialAd(activity)), 800);
        } else {
            AdManager.getInstance().showInterstitialWithCallback(new EditFilterInterstitialAd(activity));
        }
    }

    /** The filters are VideoMaker's already: the editor plays them on RESULT_OK. */
    public static void proceedAfterAd(EditFilterActivity activity) {
        activity.dismissAdDialog();
        // No data is attached; the result code alone tells the editor the edit was kept.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
