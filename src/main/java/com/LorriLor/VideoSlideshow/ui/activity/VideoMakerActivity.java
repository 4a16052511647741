/*
 * Edits a slideshow built from the chosen photos and exports it as a video. After the layout
 * loads, a Dispatcher task fills the VideoMaker singleton, and onSlideshowLoaded then builds the
 * photo strip, the transition row and the theme list. The preview, the export and every edit share
 * currentFrame, totalFrames and playing, plus one main-thread handler that runs a single
 * frame-loop runnable. Each edit stops the preview, runs its work on the Dispatcher, then calls
 * seek to redraw, so edits never overlap with playback. Export sets up the recorder in the
 * background, replays the slideshow from frame 0 into it, then hands its path through the
 * interstitial check to SaveActivity.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.timer.FbAdTimerManager;
import app.ads2.AdManager;
import app.config.Constants;
import app.model.SelectableItem;
import app.sizing.BannerHeight;
import app.sizing.ImageHeight;
import app.ui.adapter.CategoryAdapter;
import app.ui.listener.PreviewProgressTicker;
import app.ui.listener.ExportProgressTicker;
import app.ui.listener.HideViewClickListener;
import app.ui.listener.MainAdLoadListener;
import app.ui.listener.Mp3FileFilter;
import app.ui.listener.RenderAdSizeListener;
import app.ui.listener.VideoMakerAdCallback;
import app.ui.listener.VideoMakerTransitionCallback;
import app.ui.listener.VideoMakerIndexCallback;
import app.ui.listener.VideoMakerInitRunnable;
import app.ui.listener.VideoMakerInterstitialAd;
import app.ui.listener.VideoMakerLoadCallback;
import app.ui.listener.VideoMakerLoadTask;
import app.ui.listener.VideoMakerPositionCallback;
import app.ui.listener.VideoMakerSeekCallback;
import app.ui.listener.VideoMakerReloadTask;
import app.ui.listener.VideoMakerTaskCallback;
import app.ui.listener.VideoMakerThemeCallback;
import app.util.ResourceIcons;
import app.video.render.AudioPlayer;
import app.video.render.TimeUtils;
import app.video.render.VideoMaker;
import app.video.render.effect.FilterType;
import app.video.render.effect.ImageEffect;
import common.util.AppUtils;
import common.util.DialogHelper;
import editor.video.base.ui.adapter.PhotoAdapter;
import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.dialog.DialogRenderVideo;
import com.LorriLor.VideoSlideshow.model.LocalImage;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.LorriLor.VideoSlideshow.ui.view.CustomCategoryView;
import com.LorriLor.VideoSlideshow.ui.view.CustomPreviewView;
import com.bazooka.networklibs.core.model.ListSticker;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Slideshow editor. The photos of BUNDLE_LIST_CHOSEN_PHOTO become the slideshow VideoMaker draws;
 * the preview plays it at 30 fps (PreviewProgressTicker) with play / pause, seekbar and
 * time. The tabs below (CategoryAdapter) open the theme list, the image duration with the photo
 * strip (replace or insert a photo at the tapped position) and the transitions. Changes stop the
 * preview, run on the Dispatcher and start it again.
 */
public class VideoMakerActivity extends BaseActivity implements CategoryAdapter.CategoryListener,
        PhotoAdapter.OnPhotoClickListener, Dispatcher.ResultCallback<ThemeOnline> {
    /** Seconds per image the duration tab offers. */
    public static final int[] DURATIONS = {2, 3, 4, 5, 6, 8};
    /**
     * Request codes let onActivityResult tell which screen or picker returned.
     */
    public static final int REQUEST_REPLACE = 121;
    public static final int REQUEST_INSERT = 122;
    public static final int REQUEST_MUSIC = 123;
    public static final int REQUEST_TEXT = 124;
    public static final int REQUEST_STICKER = 125;
    public static final int REQUEST_FILTER = 126;
    /**
     * Indexed by EditorTab ordinal, so its order must follow the enum's order.
     */
    private static final int[] TAB_NAMES = {R.string.editor_tab_theme, R.string.editor_tab_duration,
            R.string.editor_tab_music, R.string.editor_tab_sticker, R.string.editor_tab_subtitle,
            R.string.editor_tab_filter, R.string.editor_tab_transition};

    public CustomPreviewView previewView;
    public ImageView imgPlay;
    public SeekBar seekBar;
    public TextView tvTime;
    public View layoutHint;
    public CustomCategoryView categoryView;
    public LinearLayout layoutDuration;
    public LinearLayout layoutDurationChoices;
    public View layoutTransitionPanel;
    public LinearLayout layoutTransition;
    public RecyclerView rclPhotos;
    public RecyclerView rclTabs;
    public LinearLayout layoutAdMain;
    public CategoryAdapter tabAdapter;
    public PhotoAdapter photoAdapter;

    /**
     * One entry per EditorTab, in enum order; the adapter shows them as the tab row.
     */
    public final List<SelectableItem> tabs = new ArrayList<>();
    /**
     * Order here matches the order of the children in layoutTransition, which changeTransition
     * depends on.
     */
    public final List<ResourceIcons.TransitionType> transitions = new ArrayList<>();
    public ArrayList<LocalImage> images;
    public File[] musicFiles;
    /**
     * Runs the preview or export frame loop; startPreview and stopPreview remove everything on it,
     * so only one loop is ever queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Preview position in frames; startMusic turns it into milliseconds at 30 frames a second.
     */
    public int currentFrame;
    /**
     * Frame count of the whole slideshow; 0 until onSlideshowLoaded sets it, which also blocks
     * export.
     */
    public int totalFrames;
    public boolean playing;
    /** Position in the photo strip that replace and insert act on. */
    public int editPosition;
    /**
     * Photo picked in the device picker, held here until the replace or insert task places it.
     */
    public LocalImage pickedImage;
    /** The picked music (also VideoMaker's, for the export), its preview player and start in ms. */
    public String musicPath;
    public MediaPlayer musicPlayer;
    /**
     * Preview music state: musicPlayer is null when no music loaded, and musicStart is where
     * playback starts in milliseconds.
     */
    public boolean musicTrimmed;
    public int musicStart;
    public TextView tvMusic;
    /** The new sticker packs' download dialog; VideoMakerRewardListener downloads a pack unlocked in it. */
    public DialogDownloadStickerInMenu stickerFragment;

    /** Export: the render ad, the render dialog and the music heard meanwhile. */
    public LinearLayout layoutAdRender;
    public DialogRenderVideo renderDialog;
    public AudioPlayer audioPlayer;
    public AlertDialog adDialog;
    /** The exported video, once the recorder delivered it. */
    public String exportedPath;
    /**
     * Set by cancelExport so openResultScreen closes the dialog instead of showing an error.
     */
    public boolean exportCancelled;
    /** The recorder's percent done (arg1) goes to the render dialog. */
    public final Handler exportHandler = new Handler(Looper.getMainLooper(), message -> {
        if (renderDialog != null) {
            renderDialog.setProgress(message.arg1);
        }
        return true;
    });

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_maker;
    }

    @Override
    public void initComponents() {
        // A new slideshow: the singleton of an earlier one is dropped and made anew here, on the
        // main thread, before the load task uses it.
        VideoMaker.getInstance().reset();
        VideoMaker.getInstance();
        images = getIntent().getParcelableArrayListExtra("BUNDLE_LIST_CHOSEN_PHOTO");

        previewView = findViewById(R.id.preview_video_maker);
        imgPlay = findViewById(R.id.img_play_video_maker);
        seekBar = findViewById(R.id.seekbar_video_maker);
        tvTime = findViewById(R.id.tv_time_video_maker);
        layoutHint = findViewById(R.id.tv_hint_video_maker);
        categoryView = findViewById(R.id.category_theme);
        layoutDuration = findViewById(R.id.layout_duration_video_maker);
        layoutDurationChoices = findViewById(R.id.layout_duration_choices);
        layoutTransitionPanel = findViewById(R.id.scroll_transition_video_maker);
        layoutTransition = findViewById(R.id.layout_transition_video_maker);
        rclPhotos = findViewById(R.id.recycler_photo_video_maker);
        rclTabs = findViewById(R.id.recycler_tab_video_maker);
        layoutAdMain = findViewById(R.id.layout_ad_video_maker);
        tvMusic = findViewById(R.id.tv_music_video_maker);

        for (ResourceIcons.EditorTab tab : ResourceIcons.EditorTab.values()) {
            // Tab labels come from TAB_NAMES at each tab's ordinal, and the first tab starts
            // selected.
            tabs.add(new SelectableItem(getString(TAB_NAMES[tab.ordinal()]), tab));
        }
        tabs.get(0).setSelected(true);
        tabAdapter = new CategoryAdapter(this, tabs);
        tabAdapter.setListener(this);
        rclTabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclTabs.setAdapter(tabAdapter);
        rclPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Each duration gets its own text child, in DURATIONS order, so changeDuration can recolor
        // child i for DURATIONS[i].
        for (int seconds : DURATIONS) {
            TextView choice = new TextView(this);
            choice.setText(getString(R.string.editor_seconds, seconds));
            choice.setTextColor(AppUtils.getColor(this, R.color.color_text_time));
            choice.setGravity(Gravity.CENTER);
            // Padding is in pixels, since setPadding takes pixel values.
            choice.setPadding(24, 0, 24, 0);
            choice.setOnClickListener(v -> changeDuration(seconds));
            layoutDurationChoices.addView(choice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        AdManager.getInstance().createBanner(this, layoutAdMain, BannerHeight.HEIGHT_50DP, new MainAdLoadListener(this), "VideoMakerActivity");
    }

    @Override
    public void bindListeners() {
        imgPlay.setOnClickListener(v -> {
            if (playing) {
                stopPreview(this);
            } else {
                startPreview(this);
            }
        });
        layoutHint.setOnClickListener(new HideViewClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Holding the bar stops the preview so frames do not move while dragging.
                stopPreview(VideoMakerActivity.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Bar is a percent; at 50 with 300 frames this seeks to frame 150. Multiplying
                // before dividing keeps the result from rounding to 0.
                seek(bar.getProgress() * totalFrames / 100);
            }
        });
        findViewById(R.id.tv_replace_photo).setOnClickListener(v -> pickPhoto(REQUEST_REPLACE));
        findViewById(R.id.tv_insert_photo).setOnClickListener(v -> pickPhoto(REQUEST_INSERT));
        findViewById(R.id.tv_export_video_maker).setOnClickListener(v -> export());
        findViewById(R.id.tv_stickers_video_maker).setOnClickListener(v -> openStickerPacks());
    }

    @Override
    public void afterViewsInit() {
        // Progress stays up while the load task runs; onSlideshowLoaded is passed to it as the
        // callback for when it ends.
        showProgress();
        Dispatcher.getInstance().execute(new VideoMakerLoadTask(this, this::onSlideshowLoaded));
    }

    /** The slideshow is made: lists, the theme tab and the first frames. */
    public final void onSlideshowLoaded() {
        // Frame count comes from the preview view, which must already hold the loaded slideshow.
        updateFrameCount(this, previewView.getFrameCount());
        photoAdapter = new PhotoAdapter(this, VideoMaker.getInstance().images);
        photoAdapter.setOnPhotoClickListener(this);
        rclPhotos.setAdapter(photoAdapter);
        // Transition choices come from the list as filled when this runs; adding them in list
        // order keeps child i matched to transitions.get(i).
        for (ResourceIcons.TransitionType type : transitions) {
            addChoice(layoutTransition, ResourceIcons.getTransitionIcon(type), type.name())
                    .setOnClickListener(v -> changeTransition(type));
        }
        categoryView.load(this);
        // Posted to the handler so it runs after this layout pass; stopPreview or startPreview
        // clears it with everything else on the handler.
        handler.post(new VideoMakerInitRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPreview(this);
    }

    @Override
    public void onDestroy() {
        // Any queued frame loop is dropped before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }

    /** A tab of this screen shows its panel; the other tabs open their own screens. */
    @Override
    public void onCategoryClick(SelectableItem item, int position) {
        ResourceIcons.EditorTab tab = item.getSource();
        // Subtitle, music, sticker and filter open other screens and leave the visible panel as it
        // was; only theme, duration and transition switch panels.
        if (tab == ResourceIcons.EditorTab.SUBTITLE) openTexts();
        if (tab == ResourceIcons.EditorTab.THEME || tab == ResourceIcons.EditorTab.DURATION
                || tab == ResourceIcons.EditorTab.TRANSITION) {
            categoryView.setVisibility(tab == ResourceIcons.EditorTab.THEME ? View.VISIBLE : View.GONE);
            layoutDuration.setVisibility(tab == ResourceIcons.EditorTab.DURATION ? View.VISIBLE : View.GONE);
            layoutTransitionPanel.setVisibility(tab == ResourceIcons.EditorTab.TRANSITION ? View.VISIBLE : View.GONE);
        }
        if (tab == ResourceIcons.EditorTab.MUSIC) {
            stopPreview(this);
            startActivityForResult(new Intent(this, MusicActivity.class), REQUEST_MUSIC);
        }
        if (tab == ResourceIcons.EditorTab.STICKER || tab == ResourceIcons.EditorTab.FILTER) {
            openEditScreen(tab == ResourceIcons.EditorTab.STICKER ? EditStickerActivity.class : EditFilterActivity.class,
                    tab == ResourceIcons.EditorTab.STICKER ? REQUEST_STICKER : REQUEST_FILTER);
        }
    }

    /** A tap in the photo strip marks the photo that replace and insert act on. */
    @Override
    public void addChosenPhoto(int position) {
        editPosition = position;
        // Only rows on screen are dimmed; editPosition holds the adapter position used later by
        // replace and insert.
        for (int i = 0; i < rclPhotos.getChildCount(); i++) {
            View child = rclPhotos.getChildAt(i);
            child.setAlpha(rclPhotos.getChildAdapterPosition(child) == position ? 0.5f : 1f);
        }
    }

    /** The theme list chose a theme (null: none). */
    @Override
    public void onLoaded(ThemeOnline theme) {
        stopPreview(this);
        // With no theme, the work runs as a Dispatcher task; otherwise the view gets the theme at
        // once.
        if (theme == null) {
            Dispatcher.getInstance().execute(new VideoMakerThemeCallback(this));
        } else {
            previewView.setTheme(theme);
        }
        // Redraws at the same frame so the change shows where the user was.
        seek(currentFrame);
    }

    public final void changeDuration(int seconds) {
        for (int i = 0; i < DURATIONS.length; i++) {
            ((TextView) layoutDurationChoices.getChildAt(i)).setTextColor(AppUtils.getColor(this,
                    DURATIONS[i] == seconds ? R.color.color_text_click : R.color.color_text_time));
        }
        stopPreview(this);
        // Changing a photo's duration changes the frame count, so the preview goes back to frame
        // 0.
        VideoMaker.getInstance().setImageDuration(seconds, false, false);
        seek(0);
    }

    public final void changeTransition(ResourceIcons.TransitionType type) {
        for (int i = 0; i < transitions.size(); i++) {
            ((TextView) layoutTransition.getChildAt(i).findViewById(R.id.tvNameCategory)).setTextColor(AppUtils.getColor(this,
                    transitions.get(i) == type ? R.color.color_text_click : R.color.color_text_time));
        }
        stopPreview(this);
        showProgress();
        // RANDOM passes no effect; every other type must have an ImageEffect constant of the same
        // name, because valueOf throws for a missing one.
        if (type == ResourceIcons.TransitionType.RANDOM) {
            Dispatcher.getInstance().execute(new VideoMakerTransitionCallback(this, true, null, false));
        } else {
            Dispatcher.getInstance().execute(new VideoMakerTransitionCallback(this, false, ImageEffect.valueOf(type.name()), true));
        }
    }

    public final void seek(int frame) {
        stopPreview(this);
        // Progress stays up until the seek task finishes; the preview stays stopped afterward.
        showProgress();
        Dispatcher.getInstance().execute(new VideoMakerSeekCallback(this, frame));
    }

    /** The subtitle tab: the text screen edits the slideshow's texts; the preview then shows them. */
    public final void openTexts() {
        stopPreview(this);
        startActivityForResult(new Intent(this, TextActivity.class), REQUEST_TEXT);
    }

    /** The sticker packs Home (or the sticker screen) kept, in Home's download dialog. */
    public final void openStickerPacks() {
        List<ListSticker> packs = HomeActivity.loadStickerPacks(null);
        // Without saved packs nothing opens and the preview keeps playing.
        if (packs.isEmpty()) {
            return;
        }
        stopPreview(this);
        stickerFragment = DialogDownloadStickerInMenu.newInstance(packs, 0);
        stickerFragment.show(getSupportFragmentManager(), "DialogDownloadStickerInMenu");
    }

    public static DialogDownloadStickerInMenu getStickerFragment(VideoMakerActivity activity) {
        return activity.stickerFragment;
    }

    /** Opens the device's photo picker for the photo that replaces or goes before the marked one. */
    public final void pickPhoto(int requestCode) {
        stopPreview(this);
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The music path goes to a reload task on the UI thread, then the preview redraws from
        // frame 0; no other case is checked.
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            runOnUiThread(new VideoMakerReloadTask(this, data.getStringExtra(MusicActivity.EXTRA_MUSIC_PATH)));
            seek(0);
            return;
        }
        if (requestCode == REQUEST_TEXT || requestCode == REQUEST_STICKER || requestCode == REQUEST_FILTER) {
            // Texts, stickers and filters redraw at the current frame whatever the result, and
            // then fall through to the check below, which returns.
            seek(currentFrame);
        }
        // Only a successful replace or insert with a picked URI goes on.
        if (resultCode != RESULT_OK || data == null || data.getData() == null
                || (requestCode != REQUEST_REPLACE && requestCode != REQUEST_INSERT)) {
            return;
        }
        String path = getImagePath(data.getData());
        // A URI with no readable file path is ignored, and no progress dialog is shown.
        if (path == null) {
            return;
        }
        pickedImage = new LocalImage();
        pickedImage.setPath(path);
        showProgress();
        if (requestCode == REQUEST_REPLACE) {
            // editPosition is the photo last marked in the strip, 0 if none was tapped.
            Dispatcher.getInstance().execute(new VideoMakerIndexCallback(this, editPosition));
        } else {
            Dispatcher.getInstance().execute(new VideoMakerPositionCallback(this, editPosition));
        }
    }

    /** The sticker or filter screen works on the slideshow; the preview plays it again on return. */
    public final void openEditScreen(Class<?> screen, int requestCode) {
        stopPreview(this);
        startActivityForResult(new Intent(this, screen), requestCode);
    }

    public final String getImagePath(Uri uri) {
        // The cursor is closed by try-with-resources; a null cursor or an empty result yields
        // null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Adds an icon with a label under it (item_category) to a row of choices. */
    public final View addChoice(ViewGroup row, int icon, String label) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_category, row, false);
        ((ImageView) item.findViewById(R.id.imgCategory)).setImageResource(icon);
        TextView name = item.findViewById(R.id.tvNameCategory);
        name.setText(label);
        name.setTextColor(AppUtils.getColor(this, R.color.color_text_time));
        row.addView(item);
        // The view is returned so the caller can attach its click handler.
        return item;
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    public static CustomPreviewView getRenderer(VideoMakerActivity activity) {
        return activity.previewView;
    }

    public static int getCurrentFrame(VideoMakerActivity activity) {
        return activity.currentFrame;
    }

    public static void setCurrentFrame(VideoMakerActivity activity, int frame) {
        activity.currentFrame = frame;
    }

    public static int getTotalFrames(VideoMakerActivity activity) {
        return activity.totalFrames;
    }

    public static void updateFrameCount(VideoMakerActivity activity, int frames) {
        activity.totalFrames = frames;
    }

    public static void nextFrame(VideoMakerActivity activity) {
        activity.currentFrame++;
    }

    public static boolean isPlaying(VideoMakerActivity activity) {
        return activity.playing;
    }

    public static void setPlaying(VideoMakerActivity activity, boolean playing) {
        activity.playing = playing;
    }

    /** Plays from the current frame, or from the start once the end was reached. */
    public static void startPreview(VideoMakerActivity activity) {
        // At or past the last frame, playback starts over from frame 0.
        if (activity.currentFrame >= activity.totalFrames) {
            activity.currentFrame = 0;
            activity.previewView.seekTo(0, true, false);
        }
        activity.playing = true;
        activity.previewView.setPlaying(true);
        activity.imgPlay.setImageResource(R.drawable.btn_pause);
        startMusic(activity);
        // Clearing the handler first keeps one frame loop, even when play is tapped twice.
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.post(new PreviewProgressTicker(activity, activity.handler));
    }

    /** Stops the frame loop; may run off the main thread. */
    public static void stopPreview(VideoMakerActivity activity) {
        activity.playing = false;
        activity.handler.removeCallbacksAndMessages(null);
        // View and music work go to the UI thread; the flag and the handler queue are changed from
        // the calling thread.
        activity.runOnUiThread(() -> activity.imgPlay.setImageResource(R.drawable.btn_play));
        activity.runOnUiThread(() -> pauseMusic(activity));
    }

    public static void onPreviewFinished(VideoMakerActivity activity) {
        activity.playing = false;
        // Unlike stopPreview, this also tells the preview view to stop and runs on the caller's
        // thread.
        activity.previewView.setPlaying(false);
        activity.imgPlay.setImageResource(R.drawable.btn_play);
        pauseMusic(activity);
    }

    public static void refreshSeekBar(VideoMakerActivity activity) {
        if (activity.totalFrames > 0) {
            // Percent of frames shown; frame 45 of 300 gives 15. The check avoids dividing by zero
            // before loading.
            activity.seekBar.setProgress(activity.currentFrame * 100 / activity.totalFrames);
        }
    }

    public static SeekBar getProgressBar(VideoMakerActivity activity) {
        return activity.seekBar;
    }

    public static TextView getTimeText(VideoMakerActivity activity) {
        return activity.tvTime;
    }

    public static View getHintView(VideoMakerActivity activity) {
        return activity.layoutHint;
    }

    /** Makes the slideshow of the chosen photos, square at the screen's width. */
    public static void loadImages(VideoMakerActivity activity) {
        // The slideshow is square at the screen width; the static sizes are set before the
        // singleton is configured.
        int size = activity.getResources().getDisplayMetrics().widthPixels;
        VideoMaker.baseWidth = size;
        VideoMaker.baseHeight = size;
        VideoMaker maker = VideoMaker.getInstance();
        maker.context = activity.getApplicationContext();
        maker.setScreenSize(size);
        maker.addImages(activity.images);
    }

    public static void loadTransitions(VideoMakerActivity activity) {
        // Every TransitionType is added, RANDOM included, in enum order.
        activity.transitions.addAll(Arrays.asList(ResourceIcons.TransitionType.values()));
    }

    /** The mp3 files in the app's audio folder. */
    public static void loadMusicList(VideoMakerActivity activity) {
        // File.listFiles returns null when the folder is missing or cannot be read, so musicFiles
        // may be null.
        activity.musicFiles = new File(Constants.audioDir).listFiles(new Mp3FileFilter(activity));
    }

    /** Drops the decoded photos, so they are decoded again at their new places. */
    public static void clearImageCaches(VideoMakerActivity activity, int position) {
        // The position argument is not used; the same caches are cleared whatever it is.
        VideoMaker.getInstance().clearCaches(true, false, true, false);
    }

    /** The picked photo takes the place of the one at {@code position}. */
    public static void applyItem(VideoMakerActivity activity, int position) {
        // Replaces only the photo; its effect, transition and filter stay as they were at that
        // index.
        VideoMaker.getInstance().images.set(position, activity.pickedImage);
        activity.photoAdapter.refresh();
        Dispatcher.getInstance().execute(new VideoMakerLoadCallback(activity));
    }

    /** The picked photo goes before the one at {@code position}, with that one's effect and motion. */
    public static void insertItem(VideoMakerActivity activity, int position) {
        VideoMaker maker = VideoMaker.getInstance();
        maker.images.add(position, activity.pickedImage);
        // Effects and transitions are copied from the index before adding; with effects [A, B, C]
        // and position 1, B is read and inserted there, giving [A, B, B, C]. The position must be
        // an existing index.
        maker.imageEffects.add(position, maker.imageEffects.get(position));
        maker.imageTransitions.add(position, maker.imageTransitions.get(position));
        // The new photo starts with no filter; refreshFrames then rebuilds the frames for the
        // longer list.
        maker.filters.add(position, FilterType.NONE);
        maker.refreshFrames(true);
        activity.photoAdapter.refresh();
        activity.seek(activity.currentFrame);
    }

    /** The music the preview plays and the export puts under the video (the recorder's music). */
    public static void setMusicPath(VideoMakerActivity activity, String path) {
        activity.musicPath = path;
    }

    public static void setMusicTrimmed(VideoMakerActivity activity, boolean trimmed) {
        activity.musicTrimmed = trimmed;
    }

    public static void setMusicStart(VideoMakerActivity activity, int startMs) {
        activity.musicStart = startMs;
    }

    /** A looping player of the music for the preview. */
    public static void prepareMusic(VideoMakerActivity activity) {
        // An earlier player is released first so only one holds the file.
        if (activity.musicPlayer != null) {
            activity.musicPlayer.release();
        }
        activity.musicPlayer = new MediaPlayer();
        try {
            activity.musicPlayer.setDataSource(activity.musicPath);
            // Prepared synchronously on the calling thread; on failure musicPlayer stays null and
            // startMusic plays nothing.
            activity.musicPlayer.prepare();
        } catch (IOException e) {
            activity.musicPlayer.release();
            activity.musicPlayer = null;
            return;
        }
        activity.musicPlayer.setLooping(true);
    }

    /** Shows the music's file name. */
    public static void refreshMusicView(VideoMakerActivity activity) {
        activity.tvMusic.setText(new File(activity.musicPath).getName());
    }

    /** Plays the music from the point of the current frame (after its start), silent when muted. */
    public static void startMusic(VideoMakerActivity activity) {
        MediaPlayer player = activity.musicPlayer;
        if (player == null) {
            return;
        }
        // With musicStart 2000 and frame 90, the seek is 2000 + 3000 = 5000 ms; for a 4000 ms song
        // it wraps to 1000. Math.max avoids a zero divisor when getDuration returns 0 or -1.
        player.seekTo((activity.musicStart + activity.currentFrame * 1000 / 30) % Math.max(1, player.getDuration()));
        float volume = activity.previewView.muted ? 0f : 1f;
        player.setVolume(volume, volume);
        player.start();
    }

    public static void pauseMusic(VideoMakerActivity activity) {
        if (activity.musicPlayer != null && activity.musicPlayer.isPlaying()) {
            activity.musicPlayer.pause();
        }
    }

    /**
     * Export: the recorder opens its video, then the slideshow plays from its first frame under
     * the render dialog, each frame drawn into the video too (ExportProgressTicker).
     */
    public final void export() {
        // Before loading, or with no frames, export does nothing.
        if (totalFrames == 0) {
            return;
        }
        stopPreview(this);
        // Result fields are reset so nothing from an earlier export reaches openResultScreen.
        exportedPath = null;
        exportCancelled = false;
        renderDialog = new DialogRenderVideo();
        renderDialog.show(getSupportFragmentManager(), "DialogRenderVideo");
        keepScreenOn();
        layoutAdRender = findViewById(R.id.layout_ad_render_video_maker);
        AdManager.getInstance().loadNativeAd(this, layoutAdRender, ImageHeight.HEIGHT_300DP,
                new RenderAdSizeListener(this), "VideoMakerActivity");
        Dispatcher.getInstance().execute(new Dispatcher.Callback() {
            @Override
            public void doInBackground() {
                VideoMaker maker = VideoMaker.getInstance();
                maker.setOutputPath(Constants.projectDir + "/Slideshow_"
                        + TimeUtils.formatTimestamp(System.currentTimeMillis()) + ".mp4");
                // The recorder reports the finished file's path here; openResultScreen treats null
                // as failure.
                maker.setRecordCallback(path -> exportedPath = path);
                maker.initRecorder(getApplicationContext());
                if (musicPath != null) {
                    // Music is attached only when some was picked; otherwise the recorder keeps
                    // whatever musicFile it already has.
                    maker.recorder.musicFile = new File(musicPath);
                }
                maker.prepareRecorder(false, false);
                // The preview is rewound here so recording begins at frame 0.
                previewView.seekTo(0, true, false);
            }

            @Override
            public void onComplete() {
                startExport();
            }

            @Override
            public void onCancel() {
                // A cancelled setup goes to openResultScreen; with exportedPath still null it
                // shows the error unless exportCancelled was set.
                openResultScreen(VideoMakerActivity.this);
            }
        });
    }

    public final void startExport() {
        VideoMaker maker = VideoMaker.getInstance();
        // Encoding progress goes to exportHandler and then to the render dialog.
        maker.startEncoding(exportHandler, false, false, false);
        audioPlayer = new AudioPlayer(maker.recorder.musicFile.getPath());
        audioPlayer.setRunning(true);
        // Frame counter and flags are reset before the export loop starts, since the loop draws
        // from currentFrame.
        currentFrame = 0;
        playing = true;
        previewView.setPlaying(true);
        handler.post(new ExportProgressTicker(this, handler));
    }

    /** The last frame is in the video: the preview stops there. */
    public void finishRender() {
        onPreviewFinished(this);
    }

    /** The render dialog's cancel: the export stops and its files are dropped. */
    public void cancelExport() {
        // The flag is set before anything stops, so any result arriving later counts as a cancel.
        exportCancelled = true;
        stopPreview(this);
        VideoMaker.getInstance().stopRecording();
        Dispatcher.getInstance().execute(new VideoMakerTaskCallback(this));
    }

    /** Closes the video and puts the music under it; runs on the Dispatcher's thread. */
    public static void finishExport(VideoMakerActivity activity) {
        VideoMaker maker = VideoMaker.getInstance();
        // Progress of this final step also reaches the render dialog through exportHandler.
        maker.makeVideo(activity.exportHandler, false, false, false);
        maker.setRecording(false);
    }

    public static AudioPlayer getAudioPlayer(VideoMakerActivity activity) {
        return activity.audioPlayer;
    }

    /**
     * The export has ended: its video goes on to SaveActivity, a failure shows its error, a cancel
     * just closes the dialog. A cancel during the music steps ends twice; the second does nothing.
     */
    public static void openResultScreen(VideoMakerActivity activity) {
        DialogRenderVideo dialog = activity.renderDialog;
        if (dialog == null) {
            return;
        }
        // Clearing the field first makes any later call return at the null check above.
        activity.renderDialog = null;
        activity.clearKeepScreenOn();
        // A cancel wins over a missing path, and a missing path wins over success.
        if (activity.exportCancelled) {
            dialog.dismiss();
        } else if (activity.exportedPath == null) {
            dialog.showError();
        } else {
            dialog.dismiss();
            activity.showResult(activity.exportedPath);
        }
    }

    /**
     * Offline, or while the ad timer runs, the video goes straight on; once it has expired an
     * interstitial shows first (after a short loading dialog for Facebook) and its close goes on.
     */
    public final void showResult(String path) {
        FbAdTimerManager timer = FbAdTimerManager.getInstance();
        // Goes straight on if any one holds: offline, timer still running, or timer not expired;
        // only online, after expiry and with the timer stopped does an ad show first.
        if (!AppUtils.isNetworkAvailable(this) || timer.isTimerRunning() || !timer.isExpired()) {
            proceedAfterAd(this, path);
        } else if (AdManager.getInstance().isShowInterstitialFacebook()) {
            // Kept in adDialog so proceedAfterAd can close it; the ad itself is asked for 800 ms
            // later.
            adDialog = DialogHelper.showLoadingDialog(this);
            Dispatcher.getInstance().postDelayed(() -> AdManager.getInstance()
                    .showInterstitialWithCallback(new VideoMakerInterstitialAd(this, path)), 800);
        } else {
            AdManager.getInstance().showInterstitialWithCallback(new VideoMakerAdCallback(this, path));
        }
    }

    /** Opens the result screen for the video; the ad timer starts again. */
    public static void proceedAfterAd(VideoMakerActivity activity, String path) {
        activity.dismissAdDialog();
        // The timer restarts here, so the next result within its period skips the ad.
        FbAdTimerManager.getInstance().startTimer();
        SaveActivity.open(activity, path);
    }

    public void dismissAdDialog() {
        // Does nothing when no loading dialog is open, so it can run on every path.
        if (adDialog != null) {
            DialogHelper.dismissDialog(this, adDialog);
            adDialog = null;
        }
    }
}
