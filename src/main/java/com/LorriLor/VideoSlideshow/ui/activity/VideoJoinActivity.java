/*
 * Lets the user play a list of clips, set a start and end second for each, and join those ranges
 * into one file. initComponents fills trimRanges with one {start, end} pair per clip, builds the
 * range bars and the clip strip, and prepares clip 0 without playing it. Loading, playing and
 * stopping pass through load, onPrepared, start and stopPlayback, which share the prepared,
 * playWhenPrepared and currentIndex flags with the two posted tickers. Join hands the videos and
 * the same trimRanges list to VideoJoiner. Its main-thread messages drive the progress dialog and
 * then goNext, which decides whether an interstitial comes before SaveActivity.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.model.Video;
import com.bumptech.glide.Glide;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads.timer.FbAdTimerManager;
import app.ads2.AdManager;
import app.config.Constants;
import app.sizing.BannerHeight;
import app.ui.listener.PlaybackProgressTicker;
import app.ui.listener.TrimSeekUpdater;
import app.ui.listener.VideoJoinAdAction;
import app.ui.listener.VideoJoinAdCallback;
import app.ui.listener.VideoJoinBannerAdListener;
import app.util.TimeFormat;
import app.video.render.VideoJoiner;
import common.util.AppUtils;
import common.util.DataManager;
import common.util.DialogHelper;
import lib.util.Dispatcher;
import lansatix.mediacontroller.ResizeSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the "videos" extra, in its order, into one video. The strip shows the clips; the player
 * plays each clip from its range start to its range end and then the next (a tap on the picture
 * plays or pauses, a tap in the strip plays that clip); the start and end bars set the current
 * clip's range in whole seconds. Join runs VideoJoiner with its progress, then goes on through
 * the interstitial gate to SaveActivity with the file. A banner sits below.
 */
public class VideoJoinActivity extends BaseActivity
        implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    public SeekBar seekBarTrimmer;
    public TextView tvTimeControl;
    public LinearLayout layoutAdBanner;
    public FrameLayout videoLayout;
    public ResizeSurfaceView surfaceView;
    public ImageView playButton;
    public RecyclerView clipRecycler;
    public ClipAdapter adapter;
    public RangeTrimmer trimmer;
    /**
     * One player serves every clip: load resets and refills it for each clip, and onDestroy
     * releases it.
     */
    public final MediaPlayer player = new MediaPlayer();
    /**
     * Main-thread handler that runs playbackTicker; stopPlayback and start remove it before any
     * repost, so only one copy is ever queued.
     */
    public final Handler playbackHandler = new Handler(Looper.getMainLooper());
    public Runnable progressUpdater;
    public Runnable playbackTicker;
    public ArrayList<Video> videos;
    /** Per clip {start, end} in seconds; the joiner gets this list. */
    public final List<int[]> trimRanges = new ArrayList<>();
    /**
     * Index into videos and trimRanges of the loaded clip; the range bars write into trimRanges at
     * this index.
     */
    public int currentIndex;
    /**
     * False from load until onPrepared; togglePlay, the position bar and stopPlayback's pause all
     * check it, so the player is never driven before it is prepared.
     */
    public boolean prepared;
    /**
     * Read once in onPrepared to decide whether the clip starts; stopPlayback clears it so a
     * pending prepare stays paused.
     */
    public boolean playWhenPrepared;
    /**
     * The loading dialog shown before a Facebook interstitial, kept so proceedAfterAd can close
     * it; null when none is open.
     */
    public AlertDialog adDialog;

    /**
     * Static accessors give classes outside this activity, such as the listeners built with it,
     * access to its state.
     */
    public static MediaPlayer getPlayer(VideoJoinActivity activity) {
        return activity.player;
    }

    public static Handler getPlaybackHandler(VideoJoinActivity activity) {
        return activity.playbackHandler;
    }

    public static Runnable getProgressUpdater(VideoJoinActivity activity) {
        return activity.progressUpdater;
    }

    public static List<Video> getVideos(VideoJoinActivity activity) {
        return activity.videos;
    }

    public static int getCurrentIndex(VideoJoinActivity activity) {
        return activity.currentIndex;
    }

    /**
     * Only moves the index; nothing is loaded, stopped or redrawn here.
     */
    public static void nextIndex(VideoJoinActivity activity) {
        activity.currentIndex++;
    }

    public static List<int[]> getTrimRanges(VideoJoinActivity activity) {
        return activity.trimRanges;
    }

    public static RangeTrimmer getTrimmer(VideoJoinActivity activity) {
        return activity.trimmer;
    }

    public static ClipAdapter getAdapter(VideoJoinActivity activity) {
        return activity.adapter;
    }

    public static void scrollToVideo(VideoJoinActivity activity, int index) {
        activity.clipRecycler.scrollToPosition(index);
    }

    /** Loads clip index and plays it from its range start. */
    public static void playVideo(VideoJoinActivity activity, int index) {
        activity.load(index, true);
    }

    /** Pauses and stops following the position. */
    public static void stopPlayback(VideoJoinActivity activity) {
        // Both loops are removed first, so a tick already posted cannot move the bar or go on to
        // the next clip after the pause.
        activity.playbackHandler.removeCallbacks(activity.playbackTicker);
        activity.seekBarTrimmer.removeCallbacks(activity.progressUpdater);
        // Cleared so that a clip still preparing stays paused once onPrepared runs.
        activity.playWhenPrepared = false;
        // Calling isPlaying or pause on an unprepared player is avoided by checking prepared
        // first.
        if (activity.prepared && activity.player.isPlaying()) {
            activity.player.pause();
        }
        activity.playButton.setVisibility(View.VISIBLE);
    }

    /** Opens the result screen for the joined file; the ad timer starts again. */
    public static void proceedAfterAd(VideoJoinActivity activity, String path, int index) {
        // Any loading dialog from goNext is closed before the next screen opens; the index
        // argument is not read here.
        activity.dismissAdDialog();
        FbAdTimerManager.getInstance().startTimer();
        SaveActivity.open(activity, path);
    }

    public void dismissAdDialog() {
        if (adDialog != null) {
            DialogHelper.dismissDialog(this, adDialog);
            adDialog = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_join;
    }

    @Override
    public void initComponents() {
        // The extra must be present and hold at least one clip, because clip 0's range is read
        // below.
        videos = getIntent().getParcelableArrayListExtra("videos");
        for (Video video : videos) {
            // Every range starts as {0, getWidth() / 1000} in whole seconds; for example 15000
            // gives {0, 15}, and integer division drops any fraction.
            trimRanges.add(new int[]{0, video.getWidth() / 1000});
        }
        seekBarTrimmer = findViewById(R.id.seekbar_join);
        tvTimeControl = findViewById(R.id.tv_time_join);
        layoutAdBanner = findViewById(R.id.layout_ad_join);
        videoLayout = findViewById(R.id.layout_video_join);
        surfaceView = findViewById(R.id.surface_join);
        playButton = findViewById(R.id.img_play_join);
        clipRecycler = findViewById(R.id.recycler_clip_join);
        clipRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ClipAdapter();
        clipRecycler.setAdapter(adapter);
        // Must be built after the layout is set, because its fields look up the range bars and
        // their texts as it is created.
        trimmer = new RangeTrimmer();
        progressUpdater = new TrimSeekUpdater(this);
        playbackTicker = new PlaybackProgressTicker(this);
        surfaceView.getHolder().addCallback(this);
        player.setOnPreparedListener(this);
        // Range bars match clip 0 before anything plays; the adapter's selected position also
        // starts at 0.
        trimmer.setDuration(videos.get(0).getWidth() / 1000);
        trimmer.setRange(trimRanges.get(0)[0], trimRanges.get(0)[1]);
        // Clip 0 is prepared but not started; a tap on the picture plays it once onPrepared has
        // run.
        load(0, false);
        AdManager.getInstance().createBanner(this, layoutAdBanner, BannerHeight.HEIGHT_50DP,
                new VideoJoinBannerAdListener(this), "VideoJoinActivity");
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.img_back_join).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_join).setOnClickListener(v -> join());
        videoLayout.setOnClickListener(v -> togglePlay());
        seekBarTrimmer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags on a prepared player seek; progress is in milliseconds because
                // onPrepared sets the bar's max to the duration.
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
    }

    /** Loads clip index into the player; once prepared it plays from its range start if play. */
    public final void load(int index, boolean play) {
        // State is set before the reset so that togglePlay and the bars ignore the player while it
        // prepares.
        currentIndex = index;
        prepared = false;
        playWhenPrepared = play;
        // reset returns a used player to its idle state, the only state in which setDataSource is
        // allowed.
        player.reset();
        try {
            player.setDataSource(videos.get(index).getPath());
            // Preparation is asynchronous; the result arrives in onPrepared on this same player.
            player.prepareAsync();
        } catch (IOException e) {
            // After a failed load the player stays unprepared, so play taps are ignored until
            // another clip loads.
            DataManager.showToast(R.string.join_failed);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // Bar range is the clip's whole length in milliseconds, not its trimmed range.
        seekBarTrimmer.setMax(mediaPlayer.getDuration());
        seekBarTrimmer.setProgress(0);
        tvTimeControl.setText(TimeFormat.formatMs(0));
        // The surface is sized to the container using the clip's own pixel size.
        surfaceView.setVideoSize(videoLayout.getWidth(), videoLayout.getHeight(),
                mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        if (playWhenPrepared) {
            start();
        }
    }

    /** Plays the current clip from where it is, or from its range start when outside the range. */
    public final void start() {
        int[] range = trimRanges.get(currentIndex);
        int position = player.getCurrentPosition();
        // Range is in seconds and position in milliseconds; with a range of {3, 10}, a position of
        // 12000 is not below 3000 but is at or past 10000, so playback jumps to 3000.
        if (position < range[0] * 1000 || position >= range[1] * 1000) {
            player.seekTo(range[0] * 1000);
        }
        player.start();
        playButton.setVisibility(View.GONE);
        // Removing before posting keeps a single ticker loop; its first run comes 250 ms after
        // start.
        playbackHandler.removeCallbacks(playbackTicker);
        playbackHandler.postDelayed(playbackTicker, 250);
        // Same reasoning for the bar updater, which the seekbar runs at once instead of after a
        // delay.
        seekBarTrimmer.removeCallbacks(progressUpdater);
        seekBarTrimmer.post(progressUpdater);
    }

    public final void togglePlay() {
        // Taps before onPrepared are ignored rather than queued.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            stopPlayback(this);
        } else {
            start();
        }
    }

    /** Shows clip index in the strip and the range bars, and plays it. */
    public final void selectClip(int index) {
        stopPlayback(this);
        // The bars are set while currentIndex still points to the old clip; the trimmer's setting
        // flag stops those changes being written into the old clip's range.
        trimmer.setDuration(videos.get(index).getWidth() / 1000);
        trimmer.setRange(trimRanges.get(index)[0], trimRanges.get(index)[1]);
        adapter.setSelectedPosition(index);
        // playVideo sets currentIndex and starts the new clip once it is prepared.
        playVideo(this, index);
    }

    /** Joins the clips' ranges into a file under the app's folder. */
    public final void join() {
        stopPlayback(this);
        // Both folders are created before the joiner is started, since its output goes under them.
        AppUtils.makeDirs(Constants.projectDir);
        AppUtils.makeDirs(Constants.mvmTempDir);
        showProgress(getString(R.string.join_progress, ""));
        // The handler runs on the main looper, so onJoinMessage may touch views; the joiner reads
        // the ranges from trimRanges as they stand.
        new VideoJoiner().start(this, videos, trimRanges, new Handler(Looper.getMainLooper(), this::onJoinMessage));
    }

    /** The joiner's reports: 0 a step started, 1 progress, 3 done with the path, 4 failed. */
    public final boolean onJoinMessage(Message message) {
        // Once the activity is finishing, messages are consumed without touching dialogs or
        // opening screens.
        if (isFinishing()) {
            return true;
        }
        if (message.arg1 == 0) {
            showProgress(getString(R.string.join_progress, ""));
        } else if (message.arg1 == 1 && progressDialog != null) {
            progressDialog.setMessage(getString(R.string.join_progress, message.obj));
        } else if (message.arg1 == 3) {
            hideProgress();
            goNext((String) message.obj);
        } else if (message.arg1 == 4) {
            hideProgress();
            DataManager.showToast(R.string.join_failed);
        }
        return true;
    }

    /**
     * Offline, or while the ad timer runs, the file goes straight on; once it has expired an
     * interstitial shows first (after a short loading dialog for Facebook) and its close goes on.
     */
    public final void goNext(String path) {
        FbAdTimerManager timer = FbAdTimerManager.getInstance();
        // Goes straight on if any one holds: offline, timer still running, or timer not expired;
        // the ad shows only online, after expiry, with the timer stopped.
        if (!AppUtils.isNetworkAvailable(this) || timer.isTimerRunning() || !timer.isExpired()) {
            proceedAfterAd(this, path, currentIndex);
        } else if (AdManager.getInstance().isShowInterstitialFacebook()) {
            // Stored so proceedAfterAd can close it when the ad's callback goes on; the 800 ms
            // delay keeps it visible before the ad.
            adDialog = DialogHelper.showLoadingDialog(this);
            Dispatcher.getInstance().postDelayed(() -> AdManager.getInstance()
                    .showInterstitialWithCallback(new VideoJoinAdAction(this, path, currentIndex)), 800);
        } else {
            AdManager.getInstance().showInterstitialWithCallback(new VideoJoinAdCallback(this, path, currentIndex));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player draws to the surface only once the surface exists; preparing can start
        // earlier.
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
        // Leaving the screen pauses the clip and stops both loops.
        stopPlayback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback(this);
        // Stopped before release so no ticker touches the released player afterwards.
        player.release();
    }

    /** The current clip's range: start and end bars in whole seconds with their times. */
    public final class RangeTrimmer implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar startBar = findViewById(R.id.seekbar_start_join);
        private final SeekBar endBar = findViewById(R.id.seekbar_end_join);
        private final TextView startText = findViewById(R.id.tv_start_join);
        private final TextView endText = findViewById(R.id.tv_end_join);
        /**
         * True while the code moves the bars itself; onProgressChanged then neither clamps nor
         * writes into trimRanges.
         */
        private boolean setting;

        RangeTrimmer() {
            startBar.setOnSeekBarChangeListener(this);
            endBar.setOnSeekBarChangeListener(this);
        }

        public void setDuration(long seconds) {
            // Changing the max can clamp and report progress, which the flag keeps from reaching
            // trimRanges.
            setting = true;
            startBar.setMax((int) seconds);
            endBar.setMax((int) seconds);
            setting = false;
        }

        public void setRange(int start, int end) {
            // With the flag set, values come straight from the caller and are not checked against
            // each other here.
            setting = true;
            endBar.setProgress(end);
            startBar.setProgress(start);
            setting = false;
            startText.setText(TimeFormat.formatMs(start));
            endText.setText(TimeFormat.formatMs(end));
        }

        /** A moved bar sets the current clip's range; the start stays a second before the end. */
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Code-driven changes stop here, so only bar moves outside setDuration and setRange
            // update the range.
            if (setting) {
                return;
            }
            // A start at or past the end is moved back to one before it; with the end at 10 and
            // the start dragged to 12, the start becomes 9, and that setProgress call comes back
            // through this method to store {9, 10}.
            if (bar == startBar && progress >= endBar.getProgress()) {
                bar.setProgress(endBar.getProgress() - 1);
            } else if (bar == endBar && progress <= startBar.getProgress()) {
                bar.setProgress(startBar.getProgress() + 1);
            } else {
                // Changes the current clip's pair in place, so the joiner and start() see the new
                // range with no copy.
                int[] range = trimRanges.get(currentIndex);
                range[0] = startBar.getProgress();
                range[1] = endBar.getProgress();
                startText.setText(TimeFormat.formatMs(range[0]));
                endText.setText(TimeFormat.formatMs(range[1]));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
        }
    }

    /** The clip strip: a frame of each clip, the current one marked; a tap plays that clip. */
    public final class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts at 0, matching the clip initComponents loads first.
         */
        private int selected;

        public void setSelectedPosition(int position) {
            selected = position;
            // Every row is rebound so the old highlight is cleared as the new one is drawn.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(VideoJoinActivity.this).inflate(R.layout.item_join_video, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Resource 0 clears the background of rows that are not selected.
            holder.itemView.setBackgroundResource(position == selected ? R.color.trim_mode_on : 0);
            ((TextView) holder.itemView.findViewById(R.id.tv_join_number)).setText(String.valueOf(position + 1));
            Glide.with(VideoJoinActivity.this).load(new File(videos.get(position).getPath())).centerCrop()
                    .into((ImageView) holder.itemView.findViewById(R.id.img_join_thumb));
            // The position is read at tap time, not bind time, so it stays correct after rows are
            // reused.
            holder.itemView.setOnClickListener(v -> selectClip(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // One row per clip, in the same order as videos and trimRanges.
            return videos.size();
        }
    }
}
