/*
 * Lets the user lay sticker decors over the slideshow, move, turn or scale them, pick an entrance
 * animation and a time range for each, and preview the result. The stickers live in VideoMaker's
 * decor list. The draw view edits that list in place, and a copy taken on start is put back if the
 * user leaves with back. Two main-thread handlers drive the preview: handler runs the playback
 * task from currentFrame, and animationHandler runs the intro task counted by animationFrame. The
 * playing and animating flags keep the two from redrawing the preview at once, and each edit
 * clears a VideoMaker cache before the next redraw.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.model.SelectableSource;
import app.sizing.BannerHeight;
import app.ui.listener.EditStickerBannerAd;
import app.ui.listener.EditStickerInterstitialAd;
import app.ui.listener.EditStickerProgressTask;
import app.ui.listener.EditStickerTimerTask;
import app.util.ResourceIcons;
import app.video.render.VideoMaker;
import app.video.render.transition.TransitionType;
import common.util.DialogHelper;
import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.model.Decor;
import com.LorriLor.VideoSlideshow.ui.adapter.AnimationStickerAdapter;
import com.LorriLor.VideoSlideshow.ui.view.ChooserSticker;
import com.LorriLor.VideoSlideshow.ui.view.CustomDrawView;
import com.LorriLor.VideoSlideshow.ui.view.CustomPreviewView;
import com.LorriLor.VideoSlideshow.ui.view.TimeRangeBar;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker tab of the slideshow editor. A sticker picked in the chooser is laid on the preview over
 * the whole slideshow; on the editing layer (CustomDrawView) it is moved, rotated, scaled or
 * removed; the animation list gives it an enter / exit animation, which the preview plays over its
 * first 60 frames before the start / end bar of the sticker shows. The stickers are VideoMaker's
 * decors: save hands them back to the editor (after an interstitial); back puts the ones the
 * editor had again.
 */
public class EditStickerActivity extends BaseActivity implements ChooserSticker.OnStickerSelectedListener,
        CustomDrawView.OnDecorEditListener, TimeRangeBar.OnRangeChangeListener, AnimationStickerAdapter.OnItemSelectListener {
    /** The decor animation of each ResourceIcons.StickerEffect. */
    public static final TransitionType[] EFFECTS = {TransitionType.NONE, TransitionType.FADE, TransitionType.GROW,
            TransitionType.FLIP_V, TransitionType.FLIP_H, TransitionType.FLY, TransitionType.LANDING,
            TransitionType.ROTATION, TransitionType.RANDOM_BAR};

    public CustomPreviewView previewView;
    public CustomDrawView drawView;
    public ImageView imgPlay;
    public TimeRangeBar timeRangeBar;
    public RecyclerView rclAnimations;
    public ChooserSticker chooserSticker;
    public LinearLayout layoutAd;
    public AnimationStickerAdapter animationAdapter;
    public AlertDialog adDialog;

    /**
     * Runs the playback loop; startPreview, stopPreview and onDestroy clear everything posted to
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs only the sticker intro; a separate handler lets removeCallbacksAndMessages(null) on one
     * loop leave the other loop's posts alone.
     */
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    /**
     * Copies made by clone of the decors as they stood when the screen opened; onBackPressed hands
     * them back to VideoMaker.
     */
    public final List<Decor> savedDecors = new ArrayList<>();
    /**
     * Preview position in frames; startPreview wraps it to 0 once it reaches totalFrames, and
     * onRangeChanged sets it from the bar's start.
     */
    public int currentFrame;
    /**
     * Read once in initComponents, so later edits do not change it.
     */
    public int totalFrames;
    /**
     * Cleared to stop playback: the play button only clears the flag and leaves the loop to notice
     * it.
     */
    public boolean playing;
    public int animationFrame;
    public boolean animating;
    /**
     * False from the start of each intro until setTimelineReady sets it; the range bar shows only
     * when this is true and a sticker is selected.
     */
    public boolean timelineReady;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_sticker;
    }

    @Override
    public void initComponents() {
        previewView = findViewById(R.id.preview_edit_sticker);
        drawView = findViewById(R.id.draw_view_edit_sticker);
        imgPlay = findViewById(R.id.img_play_edit_sticker);
        timeRangeBar = findViewById(R.id.time_range_edit_sticker);
        rclAnimations = findViewById(R.id.recycler_anim_edit_sticker);
        chooserSticker = findViewById(R.id.chooser_edit_sticker);
        layoutAd = findViewById(R.id.layout_ad_edit_sticker);

        VideoMaker maker = VideoMaker.getInstance();
        // The copies are taken before the draw view gets the list, so they hold the stickers as
        // they were before any edit here.
        for (Decor decor : maker.getDecors()) {
            savedDecors.add((Decor) decor.clone());
        }
        totalFrames = previewView.getFrameCount();
        // The draw view's selected index is later used to read VideoMaker's list
        // (getSelectedSticker), so both must hold the stickers in the same order.
        drawView.setDecors(maker.getDecors(), this);
        timeRangeBar.setDuration(maker.getDuration(), this);
        List<SelectableSource> effects = new ArrayList<>();
        // One item per StickerEffect in declaration order, with only NONE preselected; an item's
        // position is later used to index EFFECTS, so the two must list the effects in the same
        // order.
        for (ResourceIcons.StickerEffect effect : ResourceIcons.StickerEffect.values()) {
            effects.add(new SelectableSource(effect.name(), effect == ResourceIcons.StickerEffect.NONE, effect));
        }
        animationAdapter = new AnimationStickerAdapter(this, effects);
        animationAdapter.setItemClickListener(this);
        rclAnimations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclAnimations.setAdapter(animationAdapter);
        chooserSticker.load(this);
        AdManager.getInstance().createBanner(this, layoutAd, BannerHeight.HEIGHT_50DP, new EditStickerBannerAd(this), "EditStickerActivity");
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
        findViewById(R.id.tv_save_edit_sticker).setOnClickListener(v -> onSaveClicked());
    }

    @Override
    public void afterViewsInit() {
        // Posted to the main looper, so the first frame is drawn after the current setup step has
        // finished rather than inside it.
        handler.post(() -> previewView.setFrame(currentFrame));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only playback stops here; a running intro on animationHandler keeps its posts.
        stopPreview(this);
    }

    @Override
    public void onDestroy() {
        // Both handlers are cleared so no pending task touches the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Back: the editor's stickers as they were. */
    @Override
    public void onBackPressed() {
        stopPreview(this);
        VideoMaker maker = VideoMaker.getInstance();
        // The edited list is emptied and the copies from the start are added back, then the cache
        // is cleared so the restored stickers are drawn.
        maker.clearDecors();
        maker.addDecors(savedDecors);
        maker.clearCaches(false, true, false, false);
        super.onBackPressed();
    }

    /** A sticker image: a third of the slideshow wide, in its middle, over its whole length. */
    @Override
    public void onStickerSelected(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // For example, with a base size of 720×1280 and a 200×100 image, the sticker is 240 wide
        // and 240 × 100 / 200 = 120 high, centred at (360, 640).
        float width = VideoMaker.baseWidth / 3f;
        Decor decor = new Decor(bitmap, VideoMaker.baseWidth / 2f, VideoMaker.baseHeight / 2f,
                width, width * bitmap.getHeight() / bitmap.getWidth(), null, 0, 0, 1);
        VideoMaker maker = VideoMaker.getInstance();
        maker.addDecorAt(decor, VideoMaker.baseWidth, VideoMaker.baseHeight);
        // Selects the last index, taking the new sticker to be the last one in the list.
        drawView.select(maker.getDecors().size() - 1);
        // Resets the animation list to its first item, NONE, to match the fresh sticker.
        animationAdapter.selectItem(0);
        onDecorChanged();
        startAnimation();
    }

    /** An animation for the selected sticker, played at once. */
    @Override
    public void onItemSelected(int position) {
        // position indexes EFFECTS directly; when nothing is selected, the tap sets no mode and
        // plays nothing.
        Decor sticker = getSelectedSticker(this);
        if (sticker != null) {
            sticker.setMode(EFFECTS[position]);
            startAnimation();
        }
    }

    /** A sticker was selected, moved, turned, scaled or removed: the preview shows it so. */
    @Override
    public void onDecorChanged() {
        // Cleared first on every change, so the redraw below works from the edited stickers.
        VideoMaker.getInstance().clearCaches(false, true, false, false);
        Decor sticker = getSelectedSticker(this);
        if (sticker == null && animating) {
            // The intro ends with the selected sticker's times: none is left to show.
            animationHandler.removeCallbacksAndMessages(null);
            animating = false;
        }
        // For example, during an intro timelineReady is false, so the bar stays hidden even when a
        // sticker is selected.
        timeRangeBar.setVisibility(sticker != null && timelineReady ? View.VISIBLE : View.INVISIBLE);
        if (sticker != null) {
            timeRangeBar.setStartTime(sticker.getTimeStart());
            timeRangeBar.setEndTime(sticker.getTimeEnd());
        }
        // While playback or the intro runs, each loop draws its own next frame, so there is no
        // redraw here.
        if (!playing && !animating) {
            previewView.setFrame(currentFrame);
        }
    }

    /** A double tap on a sticker plays its animation again. */
    @Override
    public void onDecorDoubleTap(int index) {
        startAnimation();
    }

    /** The bar gave the selected sticker its start and end: the preview plays from its start. */
    @Override
    public void onRangeChanged(float start, float end) {
        Decor sticker = getSelectedSticker(this);
        sticker.setOffsetX(start);
        sticker.setOffsetY(end);
        // The bar's start is multiplied by 30 and truncated: 2.5 gives frame 75, and 0.99 gives
        // 29.
        currentFrame = (int) (start * 30);
        // Playback restarts from there, so the sticker's new start is seen at once.
        startPreview(this);
    }

    /** The intro: the preview plays frames 0..60, then the timeline of the selected sticker shows. */
    public final void startAnimation() {
        // Playback stops first so that only the intro draws on the preview.
        stopPreview(this);
        // A running intro is dropped, so a repeated tap starts again from frame 0 instead of
        // running two intro tasks.
        animationHandler.removeCallbacksAndMessages(null);
        animationFrame = 0;
        animating = true;
        timelineReady = false;
        timeRangeBar.setVisibility(View.INVISIBLE);
        animationHandler.post(new EditStickerTimerTask(this));
    }

    public final void onSaveClicked() {
        stopPreview(this);
        // In this ad mode a loading dialog shows and the interstitial waits 800 ms; adDialog is
        // kept so dismissAdDialog can close it afterwards.
        if (AdManager.getInstance().isShowInterstitialFacebook()) {
            adDialog = DialogHelper.showLoadingDialog(this);
            Dispatcher.getInstance().postDelayed(() -> AdManager.getInstance()
                    .showInterstitialWithCallback(new EditStickerInterstitialAd(this)), 800);
        } else {
            // Both branches use the same callback object.
            AdManager.getInstance().showInterstitialWithCallback(new EditStickerInterstitialAd(this));
        }
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    public void dismissAdDialog() {
        if (adDialog != null) {
            DialogHelper.dismissDialog(this, adDialog);
            adDialog = null;
        }
    }

    public static CustomPreviewView getPreviewView(EditStickerActivity activity) {
        return activity.previewView;
    }

    public static CustomPreviewView getRenderer(EditStickerActivity activity) {
        return activity.previewView;
    }

    public static int getCurrentFrame(EditStickerActivity activity) {
        return activity.currentFrame;
    }

    public static int getTotalFrames(EditStickerActivity activity) {
        return activity.totalFrames;
    }

    public static boolean isPlaying(EditStickerActivity activity) {
        return activity.playing;
    }

    public static void nextFrame(EditStickerActivity activity) {
        // Only startPreview wraps this back to 0.
        activity.currentFrame++;
    }

    /** While the preview plays, the stickers show as the slideshow has them, without the frame. */
    public static void refreshStickers(EditStickerActivity activity) {
        activity.drawView.setVisibility(activity.playing ? View.INVISIBLE : View.VISIBLE);
    }

    /** Plays from the current frame, or from the start once the end was reached. */
    public static void startPreview(EditStickerActivity activity) {
        // For example, with 300 frames, a currentFrame of 300 restarts at 0 and a currentFrame of
        // 150 resumes at 150.
        if (activity.currentFrame >= activity.totalFrames) {
            activity.currentFrame = 0;
        }
        activity.playing = true;
        activity.imgPlay.setImageResource(R.drawable.btn_pause);
        // Earlier posts are removed, so a second start never leaves two loops running on handler.
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.post(new EditStickerProgressTask(activity, activity.handler));
    }

    /** Stops the frame loop; may run off the main thread. */
    public static void stopPreview(EditStickerActivity activity) {
        activity.playing = false;
        activity.handler.removeCallbacksAndMessages(null);
        // The flag and the post removal take effect at once; only the icon change goes through
        // runOnUiThread, since it must touch the view on the main thread.
        activity.runOnUiThread(() -> activity.imgPlay.setImageResource(R.drawable.btn_play));
    }

    /** The frame loop ended: the shown frame stays, the editing layer shows again. */
    public static void finishEditing(EditStickerActivity activity) {
        activity.imgPlay.setImageResource(R.drawable.btn_play);
        // refreshStickers shows the editing layer only when playing is false.
        refreshStickers(activity);
    }

    /** The stickers are VideoMaker's already: the editor plays them on RESULT_OK. */
    public static void proceedAfterAd(EditStickerActivity activity) {
        activity.dismissAdDialog();
        // No data is passed back; the result code alone tells the caller to keep the stickers.
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static int getAnimationFrame(EditStickerActivity activity) {
        return activity.animationFrame;
    }

    public static void nextAnimationFrame(EditStickerActivity activity) {
        activity.animationFrame++;
    }

    public static Handler getAnimationHandler(EditStickerActivity activity) {
        return activity.animationHandler;
    }

    /** The intro ended: the preview shows the current frame again. */
    public static void finishAnimation(EditStickerActivity activity) {
        activity.previewView.setFrame(activity.currentFrame);
    }

    public static void setAnimating(EditStickerActivity activity, boolean animating) {
        activity.animating = animating;
    }

    public static View getTimelineView(EditStickerActivity activity) {
        return activity.timeRangeBar;
    }

    public static void setTimelineReady(EditStickerActivity activity, boolean ready) {
        activity.timelineReady = ready;
    }

    public static TimeRangeBar getTimeRangeBar(EditStickerActivity activity) {
        return activity.timeRangeBar;
    }

    /** The sticker selected on the editing layer, or null. */
    public static Decor getSelectedSticker(EditStickerActivity activity) {
        int index = CustomDrawView.getSelectedIndex(activity.drawView);
        // An index of -1 means no selection; any other index is read from VideoMaker's list.
        return index == -1 ? null : VideoMaker.getInstance().getDecors().get(index);
    }
}
