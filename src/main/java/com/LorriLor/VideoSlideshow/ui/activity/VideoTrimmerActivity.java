/*
 * Lets the user pick a range of the passed video and writes that range out through an
 * ffmpeg-backed trimmer or audio extractor, reporting back through the FileListener callbacks.
 * initComponents starts an asynchronous prepare, and everything that needs the duration waits for
 * onPrepared: bar maxima, labels, surface sizing and the thumbnail strip. The prepared flag gates
 * scrubbing, togglePlay and startJob until then. startJob records outputPath and hands itself to
 * the job as listener. onStart and onProgress drive the progress dialog, onFailure sets failed,
 * and onFinish uses both fields before goNext routes the file past the ad gate.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.model.Video;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads.timer.FbAdTimerManager;
import app.ads2.AdManager;
import app.callback.FileListener;
import app.config.Constants;
import app.media.FrameExtractor;
import app.media.RefCountedHandler;
import app.media.SpacingItemDecoration;
import app.media.ThumbnailAdapter;
import app.sizing.BannerHeight;
import app.ui.listener.TrimmerAdLoadListener;
import app.ui.listener.TrimmerProgressUpdater;
import app.ui.listener.VideoTrimmerAdListener;
import app.ui.listener.VideoTrimmerLoadListener;
import app.util.TimeFormat;
import app.video.render.AudioExtractor;
import app.video.render.VideoTrimmer;
import common.util.AppUtils;
import common.util.DataManager;
import common.util.DialogHelper;
import lib.util.Dispatcher;
import lansatix.mediacontroller.ResizeSurfaceView;

import java.io.IOException;

/**
 * Trims the "video" extra, or with "type" {@link #TYPE_MP3} turns it into an MP3. It plays the
 * video (a tap plays or pauses), shows a strip of its frames, and takes a start and an end in
 * whole seconds, with a banner below. Save runs the ffmpeg job with its progress, then goes on
 * through the interstitial gate to SaveActivity with the file.
 */
public class VideoTrimmerActivity extends BaseActivity
        implements FileListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    /**
     * Only TYPE_MP3 is ever compared, so any other "type" value, including a missing extra, takes
     * the MP4 trim branch in startJob.
     */
    public static final String TYPE_TRIM = "trim";
    public static final String TYPE_MP3 = "mp3";
    /**
     * Used both as the number of frames extracted and as the divisor of the screen width, so all
     * tiles fit across one screen.
     */
    private static final int THUMB_COUNT = 10;

    /**
     * Playback position in milliseconds; its max is set to the full duration in onPrepared.
     */
    public SeekBar seekBarTrimmer;
    /**
     * The start and end bars work in whole seconds, unlike seekBarTrimmer.
     */
    public SeekBar seekBarStart;
    public SeekBar seekBarEnd;
    public TextView tvTimeControl;
    public TextView tvStart;
    public TextView tvEnd;
    public LinearLayout layoutAd;
    public FrameLayout videoLayout;
    public ResizeSurfaceView surfaceView;
    public ImageView playButton;
    public RecyclerView thumbRecycler;
    public ThumbnailAdapter thumbAdapter;
    /**
     * Created with the activity and released in onDestroy, so it is never reused across instances.
     */
    public final MediaPlayer player = new MediaPlayer();
    /**
     * Set only in onPrepared; until then scrubbing, togglePlay and startJob do nothing.
     */
    public boolean prepared;
    public Runnable progressRunnable;
    public Video video;
    public String type;
    /**
     * Fixed by startJob before the job runs; onFinish forwards this value rather than its own
     * argument.
     */
    public String outputPath;
    /**
     * Reset at each startJob and set by onFailure, so an onFinish that follows a failure returns
     * early.
     */
    public boolean failed;

    public static MediaPlayer getPlayer(VideoTrimmerActivity activity) {
        return activity.player;
    }

    public static Runnable getProgressRunnable(VideoTrimmerActivity activity) {
        return activity.progressRunnable;
    }

    /** Opens the result screen for the finished file; the ad timer starts again. */
    public static void proceedWithVideo(VideoTrimmerActivity activity, String path) {
        // The ad timer restarts whenever a file moves on, so the next save skips the interstitial
        // while it runs.
        FbAdTimerManager.getInstance().startTimer();
        SaveActivity.open(activity, path);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_trimmer;
    }

    @Override
    public void initComponents() {
        type = getIntent().getStringExtra("type");
        video = getIntent().getParcelableExtra("video");
        seekBarTrimmer = findViewById(R.id.seekbar_trimmer);
        seekBarStart = findViewById(R.id.seekbar_start_trimmer);
        seekBarEnd = findViewById(R.id.seekbar_end_trimmer);
        tvTimeControl = findViewById(R.id.tv_time_control);
        tvStart = findViewById(R.id.tv_start_trimmer);
        tvEnd = findViewById(R.id.tv_end_trimmer);
        layoutAd = findViewById(R.id.layout_ad_trimmer);
        videoLayout = findViewById(R.id.layout_video_trimmer);
        surfaceView = findViewById(R.id.surface_trimmer);
        playButton = findViewById(R.id.img_play_trimmer);
        thumbRecycler = findViewById(R.id.recycler_thumb_trimmer);
        thumbRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((TextView) findViewById(R.id.tv_title_trimmer))
                .setText(TYPE_MP3.equals(type) ? R.string.trim_title_mp3 : R.string.trim_title_trim);
        // The updater is posted on seekBarTrimmer each time playback starts and removed from it in
        // onDestroy.
        progressRunnable = new TrimmerProgressUpdater(this);
        // The display is attached in surfaceCreated, independently of whether prepareAsync has
        // finished yet.
        surfaceView.getHolder().addCallback(this);
        player.setOnPreparedListener(this);
        // The player stays at its end, which lies at or past the end bar, so the next togglePlay
        // seeks back to the range start.
        player.setOnCompletionListener(mp -> playButton.setVisibility(View.VISIBLE));
        try {
            player.setDataSource(video.getPath());
            // Returns at once; the bars and thumbnails are filled later by onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            DataManager.showToast(R.string.trim_failed);
            finish();
        }
        AdManager.getInstance().createBanner(this, layoutAd, BannerHeight.HEIGHT_50DP,
                new TrimmerAdLoadListener(this), "VideoTrimmerActivity");
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.img_back_trimmer).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_save_trimmer).setOnClickListener(v -> startJob());
        videoLayout.setOnClickListener(v -> togglePlay());
        seekBarTrimmer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Programmatic updates are ignored; example: dragging to 75,500 ms seeks there and
                // passes 75, the same seconds unit the range labels use.
                if (fromUser && prepared) {
                    player.seekTo(progress);
                    tvTimeControl.setText(TimeFormat.formatMs(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        SeekBar.OnSeekBarChangeListener range = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The start stays at least one second before the end.
                if (bar == seekBarStart && progress >= seekBarEnd.getProgress()) {
                    // This setProgress re-enters onProgressChanged with the clamped value, which
                    // then reaches the else branch and refreshes the labels; example: end 30,
                    // start dragged to 30, start becomes 29.
                    bar.setProgress(seekBarEnd.getProgress() - 1);
                } else if (bar == seekBarEnd && progress <= seekBarStart.getProgress()) {
                    bar.setProgress(seekBarStart.getProgress() + 1);
                } else {
                    // Both labels are rewritten whichever bar moved, so they always match the
                    // pair.
                    tvStart.setText(TimeFormat.formatMs(seekBarStart.getProgress()));
                    tvEnd.setText(TimeFormat.formatMs(seekBarEnd.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        // One shared listener tells the two bars apart by identity.
        seekBarStart.setOnSeekBarChangeListener(range);
        seekBarEnd.setOnSeekBarChangeListener(range);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Set first so the guards open before any other state changes.
        prepared = true;
        int duration = mediaPlayer.getDuration();
        // Integer division drops the partial second; example: 65,700 ms gives 65, so the range
        // cannot reach the last 0.7 s.
        int seconds = duration / 1000;
        seekBarTrimmer.setMax(duration);
        seekBarEnd.setMax(seconds);
        seekBarStart.setMax(seconds);
        // The range starts as the whole video; the start bar keeps its default of 0.
        seekBarEnd.setProgress(seconds);
        tvTimeControl.setText(TimeFormat.formatMs(0));
        tvStart.setText(TimeFormat.formatMs(0));
        tvEnd.setText(TimeFormat.formatMs(seconds));
        surfaceView.setVideoSize(videoLayout.getWidth(), videoLayout.getHeight(),
                mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        // Thumbnails wait for the duration because frames are spread over 0 to duration ms.
        loadThumbnails(duration);
    }

    /** Fills the strip with frames spread over the whole video, taken in the background. */
    public final void loadThumbnails(int duration) {
        int spacing = (int) AppUtils.dpToPx(8, this);
        // Example: a 1080 px screen with 8 dp as 24 px gives (1080 - 24) / 10 = 105 px per tile.
        int width = (getResources().getDisplayMetrics().widthPixels - spacing) / THUMB_COUNT;
        // Taken straight from the layout params, so the strip's height must be a fixed size in the
        // layout.
        int height = thumbRecycler.getLayoutParams().height;
        thumbAdapter = new ThumbnailAdapter(this, width);
        thumbRecycler.setAdapter(thumbAdapter);
        thumbRecycler.addItemDecoration(new SpacingItemDecoration(spacing, THUMB_COUNT));
        // Each frame is posted with no delay to the handler before it reaches the adapter; the
        // interval argument is unused here.
        new FrameExtractor().extractFrames(video.getPath(), height, width, THUMB_COUNT, 0, duration,
                (bitmap, interval) -> RefCountedHandler.postDelayed("", () -> thumbAdapter.addBitmap(bitmap), 0));
    }

    /** Plays from the start of the range, or pauses. */
    public final void togglePlay() {
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            // Pausing keeps the position, so the next tap resumes there if it lies inside the
            // range.
            player.pause();
            playButton.setVisibility(View.VISIBLE);
            return;
        }
        int position = player.getCurrentPosition();
        // The range bars hold seconds, hence the factor of 1000; example: start 10, end 20,
        // position 25,000 seeks to 10,000, while 15,000 resumes in place.
        if (position < seekBarStart.getProgress() * 1000 || position >= seekBarEnd.getProgress() * 1000) {
            player.seekTo(seekBarStart.getProgress() * 1000);
        }
        player.start();
        playButton.setVisibility(View.GONE);
        // Starts the position updater on the bar's message queue for this run of playback.
        seekBarTrimmer.post(progressRunnable);
    }

    /** Runs the trim (or the MP3 extraction) of the chosen range into the app's folder. */
    public final void startJob() {
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            // Pausing through togglePlay also brings back the play button.
            togglePlay();
        }
        failed = false;
        // Whole seconds from the bars go to the job unchanged.
        int start = seekBarStart.getProgress();
        int end = seekBarEnd.getProgress();
        AppUtils.makeDirs(Constants.projectDir);
        if (TYPE_MP3.equals(type)) {
            // The millisecond timestamp gives each output its own name, so earlier results are not
            // overwritten.
            outputPath = Constants.projectDir + "/Mp3_" + System.currentTimeMillis() + ".mp3";
            AudioExtractor extractor = new AudioExtractor();
            extractor.setListener(this);
            extractor.extractAudio(this, video.getPath(), outputPath, start, end);
        } else {
            outputPath = Constants.projectDir + "/Trimmer_" + System.currentTimeMillis() + ".mp4";
            VideoTrimmer trimmer = new VideoTrimmer();
            trimmer.setListener(this);
            trimmer.trimVideo(this, video.getPath(), outputPath, start, end);
        }
    }

    /** The job started. */
    @Override
    public void onStart(String message) {
        // The dialog starts at 0 percent; onProgress updates it in place.
        showProgress(getString(R.string.trim_progress, 0));
    }

    /** The job's progress in percent of the range. */
    @Override
    public void onProgress(int percent) {
        // Progress that arrives with no dialog showing is dropped.
        if (progressDialog != null) {
            // Capped so that, for example, a reported 103 shows as 100.
            progressDialog.setMessage(getString(R.string.trim_progress, Math.min(percent, 100)));
        }
    }

    /** An output line without a time, or the extractor's success; the finish decides. */
    @Override
    public void onMessage(String message) {
    }

    /** The job failed. */
    @Override
    public void onFailure() {
        // Set before the dialog is hidden, so a later onFinish stops at its first check.
        failed = true;
        hideProgress();
        DataManager.showToast(R.string.trim_failed);
    }

    /** The job ended; after a success the file goes on to the result screen. */
    @Override
    public void onFinish(String path) {
        // No next screen opens for a failed job or a closing activity.
        if (failed || isFinishing()) {
            return;
        }
        hideProgress();
        goNext(outputPath);
    }

    /**
     * Offline, or while the ad timer runs, the file goes straight on; once it has expired an
     * interstitial shows first (after a short loading dialog for Facebook) and its close goes on.
     */
    public final void goNext(String path) {
        FbAdTimerManager timer = FbAdTimerManager.getInstance();
        // Goes straight on when offline, while the timer runs, or before it has expired; only
        // online with an expired, stopped timer does an interstitial show.
        if (!AppUtils.isNetworkAvailable(this) || timer.isTimerRunning() || !timer.isExpired()) {
            proceedWithVideo(this, path);
        } else if (AdManager.getInstance().isShowInterstitialFacebook()) {
            AlertDialog dialog = DialogHelper.showLoadingDialog(this);
            // The loading dialog stays for 800 ms, then closes before the interstitial is
            // requested.
            Dispatcher.getInstance().postDelayed(() -> {
                DialogHelper.dismissDialog(this, dialog);
                // The listener holds the path so the ad's close can move the file on.
                AdManager.getInstance().showInterstitialWithCallback(new VideoTrimmerAdListener(this, path));
            }, 800);
        } else {
            AdManager.getInstance().showInterstitialWithCallback(new VideoTrimmerLoadListener(this, path));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing through togglePlay shows the play button again for when the user returns.
        if (prepared && player.isPlaying()) {
            togglePlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending updater is removed before release so it cannot run against a released
        // player.
        seekBarTrimmer.removeCallbacks(progressRunnable);
        player.release();
    }
}
