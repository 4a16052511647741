/*
 * Plays the file from the launching intent with a MediaPlayer shown on a SurfaceView.
 * VideoControllerViewLight drives it through the Player methods implemented here. Preparation is
 * asynchronous: until onPrepared sets prepared, every Player call returns 0 or false or does
 * nothing. This stays so for good if the file could not be opened. The surface callback attaches
 * the display once the surface exists, and onDestroy releases the player. Back never closes the
 * screen directly; it only opens ExitDialog, and the dialog's listener carries out the choice.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads2.AdManager;
import app.dialog.ExitDialog;
import app.sizing.ImageHeight;
import app.ui.listener.SaveActionListener;
import app.ui.listener.SaveAdListener;
import common.util.DataManager;
import lansatix.mediacontroller.ResizeSurfaceView;
import lansatix.mediacontroller.VideoControllerViewLight;

import java.io.IOException;

/**
 * The result of a job (a trimmed video, an MP3...), the file named by the "path" extra: it plays
 * at once under the light controller, with an ad below. Leaving asks through ExitDialog: Save
 * scans the file into the media store and closes, Don't save closes with result 333 (the file
 * stays where the job wrote it, outside the media store), Cancel stays.
 */
public class SaveActivity extends BaseActivity
        implements VideoControllerViewLight.Player, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    /**
     * Key of the file path in the starting Intent; open writes it and initComponents reads it.
     */
    public static final String EXTRA_PATH = "path";

    public LinearLayout layoutAd;
    public FrameLayout playerLayout;
    public ResizeSurfaceView surfaceView;
    public VideoControllerViewLight controller;
    /**
     * One player per screen, released in onDestroy and never reused after that.
     */
    public final MediaPlayer player = new MediaPlayer();
    public String path;
    /**
     * Set once in onPrepared and never cleared; every player call that needs a prepared player
     * checks it.
     */
    public boolean prepared;

    /** Opens the result screen for the file at path. */
    public static void open(Activity from, String path) {
        from.startActivity(new Intent(from, SaveActivity.class).putExtra(EXTRA_PATH, path));
    }

    /** Save: the file is scanned into the media store, and the screen closes. */
    public static void saveVideo(SaveActivity activity) {
        // The path is the one the intent brought, so the scan and the toast name the same file.
        activity.scanMediaFile(activity.path, false);
        DataManager.showToast(activity.getString(R.string.trim_saved, activity.path));
        activity.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_save;
    }

    @Override
    public void initComponents() {
        path = getIntent().getStringExtra(EXTRA_PATH);
        layoutAd = findViewById(R.id.layout_ad_save);
        playerLayout = findViewById(R.id.layout_player_save);
        surfaceView = findViewById(R.id.surface_save);
        // Registered here so that surfaceCreated can hand the surface to the player when it
        // appears.
        surfaceView.getHolder().addCallback(this);
        controller = new VideoControllerViewLight(this, this, playerLayout);
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            DataManager.showToast(R.string.trim_failed);
        }
        AdManager.getInstance().loadNativeAd(this, layoutAd, ImageHeight.HEIGHT_300DP,
                new SaveAdListener(this), "SaveActivity");
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.img_back_save).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // The surface receives both the container's size and the video's own size, which are known
        // only once preparation is done.
        surfaceView.setVideoSize(playerLayout.getWidth(), playerLayout.getHeight(),
                mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        // Playback starts by itself as soon as preparation ends, and the controller is shown with
        // it.
        mediaPlayer.start();
        controller.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes the screen; only the
        // dialog can.
        new ExitDialog(this, new SaveActionListener(this)).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a prepared player that is playing. Nothing resumes it on return; the play
        // button does.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after super; it must not be used after this.
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is set whenever a surface is created, whether or not the player is prepared
        // yet.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPlayClick() {
        // Taps before preparation are ignored.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        // The controller is shown again after each toggle.
        controller.show();
    }

    @Override
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    /** One file is playing: next and previous both play it again from the start. */
    @Override
    public void playNext() {
        if (prepared) {
            player.seekTo(0);
            player.start();
        }
    }

    @Override
    public void playPrevious() {
        playNext();
    }

    @Override
    public void setRepeat(boolean repeat) {
        player.setLooping(repeat);
    }
}
