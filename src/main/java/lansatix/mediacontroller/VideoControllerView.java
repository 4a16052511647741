/*
 * A gesture-driven overlay of playback controls for a video: a top bar with a back button and
 * title, a bottom bar with pause, fullscreen, seek bar and time labels, and a center panel that
 * shows brightness or volume levels. setAnchorView inflates the layout, wires views and listeners
 * through findViews and builds the gesture detector; show then attaches the controller to the
 * anchor and slides both bars in. Playback state is read and driven only through the
 * MediaPlayerControl given to setMediaPlayerControlListener, and a Handler receives the numbered
 * messages this class posts. Touches go to a GestureDetector built with a GestureHandler that gets
 * this controller as its GestureCallback.
 */
package lansatix.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.player.GestureCallback;
import app.player.ViewAnimator;
import app.player.GestureHandler;
import app.common.ControllerDrawableRes;
import app.common.IdRes;
import app.common.LayoutRes;

import java.util.Formatter;
import java.util.Locale;

public class VideoControllerView extends FrameLayout implements GestureCallback {
    public MediaPlayerControl mediaPlayer;
    public View controllerView;
    public Activity activity;
    public GestureDetector gestureDetector;
    public View topLayout;
    public ImageButton backButton;
    public TextView endTimeView;
    public TextView currentTimeView;
    public TextView titleView;
    public SeekBar seekBar;
    public View centerLayout;
    public ProgressBar overlayProgressBar;
    public ImageView centerPlayButton;
    public ImageButton fullscreenButton;
    public ImageButton pauseButton;
    public ImageView centerImage;
    public View bottomLayout;
    public int originalVolume = -1;
    public AudioManager audioManager;
    public int maxVolume;
    public float originalBrightness = -1f;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Set true only when the slide-in animation starts, so it stays false between a call to show
     * and the start of the animation.
     */
    public boolean showing;
    public boolean attached;
    public boolean volumeEnabled;
    public boolean brightnessEnabled;
    public boolean dragging;
    public View.OnClickListener backListener;
    public View.OnClickListener playListener;
    public View.OnClickListener pauseListener;
    public View.OnClickListener fullscreenListener;
    @DrawableRes
    public int pauseIcon;
    @DrawableRes
    public int playIcon;
    @DrawableRes
    public int exitFullscreenIcon;
    @DrawableRes
    public int enterFullscreenIcon;
    @DrawableRes
    public int backIcon;
    public String title;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public Handler handler;
    /**
     * Parent that show attaches the controller to; until setAnchorView assigns it, show only
     * refreshes the child views.
     */
    public ViewGroup anchor;

    protected VideoControllerView() {
        super(null);
    }

    /**
     * Sizes a view from a 720-pixel-wide design: the width scales with the real display width and
     * the height keeps the widthPercentageX to heightPercentageY proportion. For example, a
     * 1080-pixel display with 70 and 70 gives 1080 * 70 / 720 = 105 pixels square.
     * widthPercentageX must not be 0.
     */
    public final void scaleView(View layout, int widthPercentageX, int heightPercentageY) {
        int width = this.getDisplayInfo().widthPixels * widthPercentageX / 720;
        int height = heightPercentageY * width / widthPercentageX;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    /**
     * Reads the system-wide display metrics instead of the activity's own resources.
     */
    private DisplayMetrics getDisplayInfo() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public void show() {
        if(!this.showing && this.anchor != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Removing first keeps addView from failing when the controller is already a child of
            // the anchor.
            this.anchor.removeView(this);
            this.anchor.addView(this, params);
            // Slide the top bar down and the bottom bar up into view
            ViewAnimator.wrap(this.topLayout).whenReady(view -> {
                ViewAnimator.AnimatorBuilder topAnimation = view.animate();
                // The top bar starts one bar height above its place and the bottom bar one bar
                // height below, and both move to zero offset over 300 ms.
                topAnimation.setTranslation(-topLayout.getHeight(), 0.0f);
                topAnimation.setDuration(300L);
                ViewAnimator.AnimatorBuilder bottomAnimation = topAnimation.forView(bottomLayout);
                bottomAnimation.setTranslation(bottomLayout.getHeight(), 0.0f);
                bottomAnimation.setDuration(300L);
                bottomAnimation.setStartListener(() -> {
                    VideoControllerView.this.showing = true;
                    VideoControllerView.this.handler.sendEmptyMessage(2);
                });
            });
        }

        // These refreshes run on every call, even when the controller is already showing or has no
        // anchor.
        this.updateProgress();
        if(this.pauseButton != null) {
            this.pauseButton.requestFocus();
        }

        this.updatePauseButton();
        this.updateCenterPlayButton();
        this.handler.sendEmptyMessage(2);
    }
    public void toggleVisibility() {
        if(!this.isShowing()) {
            this.show();
        }
        else {
            // Clearing any pending message 1 before posting keeps only one delayed message queued
            // when taps come quickly.
            Message message = this.handler.obtainMessage(1);
            this.handler.removeMessages(1);
            this.handler.sendMessageDelayed(message, 100L);
        }
    }
    public boolean isShowing() {
        return this.showing;
    }
    private void setAnchorView(ViewGroup anchor) {
        this.anchor = anchor;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.removeAllViews();
        // findViews reads the listener and icon fields at this point, so those fields have to be
        // set before setAnchorView runs; gestures are set up only after the views exist.
        this.addView(this.inflateView(), params);
        this.setupGestures();
    }

    public final View inflateView() {
        LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null) {
            // Inflated with a null parent, so the layout's root params are dropped and the
            // controller supplies its own when it adds the view.
            this.controllerView = inflater.inflate(LayoutRes.media_controller, null);
            this.findViews();
        }
        return this.controllerView;
    }

    public final void setupGestures() {
        if(this.volumeEnabled) {
            this.audioManager = (AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);
            if(this.audioManager != null) {
                // maxVolume stays 0 if volume gestures are off or there is no audio service.
                this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        }

        this.gestureDetector = new GestureDetector(this.activity, new GestureHandler(this.activity, this));
    }

    public final void findViews() {
        this.topLayout = this.controllerView.findViewById(IdRes.layout_top);
        this.backButton = this.controllerView.findViewById(IdRes.top_back);
        this.backButton.setImageResource(this.backIcon);
        if(this.backButton != null) {
            this.backButton.requestFocus();
            this.backButton.setOnClickListener(this.backListener);
        }

        this.titleView = this.controllerView.findViewById(IdRes.top_title);
        this.centerLayout = this.controllerView.findViewById(IdRes.layout_center);
        this.centerLayout.setVisibility(View.GONE);
        this.centerImage = this.controllerView.findViewById(IdRes.image_center_bg);
        this.overlayProgressBar = this.controllerView.findViewById(IdRes.progress_center);
        this.bottomLayout = this.controllerView.findViewById(IdRes.layout_bottom);
        this.pauseButton = this.controllerView.findViewById(IdRes.bottom_pause);
        if(this.pauseButton != null) {
            this.pauseButton.requestFocus();
            this.pauseButton.setOnClickListener(this.pauseListener);
        }

        this.fullscreenButton = this.controllerView.findViewById(IdRes.bottom_fullscreen);
        if(this.fullscreenButton != null) {
            this.fullscreenButton.requestFocus();
            this.fullscreenButton.setOnClickListener(this.fullscreenListener);
        }

        this.seekBar = this.controllerView.findViewById(IdRes.bottom_seekbar);
        if(this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            // A 1000-step scale lets updateProgress express the position in thousandths of the
            // duration.
            this.seekBar.setMax(1000);
        }

        this.endTimeView = this.controllerView.findViewById(IdRes.bottom_time);
        this.currentTimeView = this.controllerView.findViewById(IdRes.bottom_time_current);
        this.centerPlayButton = this.controllerView.findViewById(IdRes.img_play);
        FrameLayout playLayout = this.controllerView.findViewById(IdRes.layout_play);
        if(playLayout != null) {
            playLayout.setOnClickListener(this.playListener);
        }

        this.formatBuilder = new StringBuilder();
        // formatTime resets this builder before each format, so the formatter's output holds only
        // the latest time string.
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        this.scaleView(this.centerPlayButton, 70, 70);
        this.scaleView(this.pauseButton, 40, 40);
        this.scaleView(this.fullscreenButton, 55, 55);
    }

    /**
     * Returns the current position in milliseconds, or 0 without a player or while the user drags,
     * so a drag is not overwritten. Example: position 30000 of duration 120000 sets progress 1000
     * * 30000 / 120000 = 250; long arithmetic avoids the int overflow that 1000 * position would
     * reach past about 35 minutes.
     */
    public final int updateProgress() {
        if(this.mediaPlayer != null && !this.dragging) {
            int position = this.mediaPlayer.getCurrentPosition();
            int duration = this.mediaPlayer.getDuration();
            if(this.seekBar != null) {
                if(duration > 0) {
                    this.seekBar.setProgress(((int)(1000L * ((long)position) / ((long)duration))));
                }
                // A buffer percentage of 0 to 100 times 10 lands on the same 1000-step scale.
                this.seekBar.setSecondaryProgress(this.mediaPlayer.getBufferPercentage() * 10);
            }
            if(this.endTimeView != null) {
                this.endTimeView.setText(this.formatTime(duration));
            }
            if(this.currentTimeView != null) {
                this.currentTimeView.setText(this.formatTime(position));
                // On completion the bar and the current-time label are forced to the end, so they
                // read full even if the last position falls short of the duration.
                if(this.mediaPlayer.isComplete()) {
                    this.currentTimeView.setText(this.formatTime(duration));
                    this.seekBar.setProgress(1000);
                }
            }
            this.titleView.setText(this.title);
            return position;
        }
        return 0;
    }

    public final void updatePauseButton() {
        if(this.controllerView != null && this.pauseButton != null && this.mediaPlayer != null) {
            if(this.mediaPlayer.isPlaying()) {
                this.pauseButton.setImageResource(this.pauseIcon);
                return;
            }

            this.pauseButton.setImageResource(this.playIcon);
        }
    }

    public final void updateCenterPlayButton() {
        if(this.controllerView != null && this.pauseButton != null && this.mediaPlayer != null) {
            if(this.mediaPlayer.isPlaying()) {
                this.centerPlayButton.setImageResource(ControllerDrawableRes.btn_pause);
                return;
            }

            this.centerPlayButton.setImageResource(ControllerDrawableRes.btn_play);
        }
    }

    public void updateFullscreenButton() {
        if(this.controllerView != null && this.fullscreenButton != null && this.mediaPlayer != null) {
            if(this.mediaPlayer.isFullscreen()) {
                this.fullscreenButton.setImageResource(this.exitFullscreenIcon);
                return;
            }

            this.fullscreenButton.setImageResource(this.enterFullscreenIcon);
        }
    }

    /**
     * Setting the player at once syncs the pause and fullscreen icons to its state.
     */
    public void setMediaPlayerControlListener(MediaPlayerControl listener) {
        this.mediaPlayer = listener;
        this.updatePauseButton();
        this.updateFullscreenButton();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The -1 sentinels make the next gesture read a fresh baseline. Every touch is consumed.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.originalVolume = -1;
            this.originalBrightness = -1f;
            this.centerLayout.setVisibility(View.GONE);
        }

        if(this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
        return true;
    }

    public void setEnabled(boolean enable) {
        if(this.pauseButton != null) {
            this.pauseButton.setEnabled(enable);
        }

        if(this.seekBar != null) {
            this.seekBar.setEnabled(enable);
        }

        super.setEnabled(enable);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, with minutes taken modulo 60 because
     * hours are shown separately. Example: 3725000 ms is 3725 s and gives 1:02:05; 65000 ms has no
     * hours and gives 01:05.
     */
    public final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        this.formatBuilder.setLength(0);
        if(hours > 0) {
            return this.formatter.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
        }

        return this.formatter.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
    }

    public void onTap() {
        this.toggleVisibility();
    }

    public void onVerticalScroll(float percent, int gesturePos) {
        // gesturePos 1 selects brightness and any other value selects volume; each one responds
        // only when its flag is enabled.
        if(gesturePos == 1) {
            if(this.brightnessEnabled) {
                this.centerImage.setImageResource(ControllerDrawableRes.video_bright_bg);
                this.adjustBrightness(percent);
            }
            return;
        }

        if(this.volumeEnabled) {
            this.centerImage.setImageResource(ControllerDrawableRes.video_volume_bg);
            this.adjustVolume(percent);
        }
    }

    public void onHorizontalScroll(boolean rightToLeft) {
        // Swipe seeking happens only while attached is true; a right-to-left swipe steps forward,
        // the other direction steps back.
        if(this.attached) {
            if(rightToLeft) {
                this.fastForward();
                return;
            }

            this.rewind();
        }
    }

    public final void rewind() {
        if(this.mediaPlayer == null) {
            return;
        }

        // Steps back 500 ms from the current position, then shows the controls so the new time is
        // visible.
        int position = (int)(this.mediaPlayer.getCurrentPosition() - 500L);
        this.mediaPlayer.seekTo(position);
        this.updateProgress();
        this.show();
    }

    public final void fastForward() {
        if(this.mediaPlayer == null) {
            return;
        }

        int position = (int)(this.mediaPlayer.getCurrentPosition() + 500L);
        this.mediaPlayer.seekTo(position);
        this.updateProgress();
        this.show();
    }

    public final void adjustBrightness(float delta) {
        // The baseline is read once per gesture. A window brightness of -1 means no override, so
        // any value at or below 0.01 is lifted to 0.01, which also keeps the baseline from
        // matching the -1 sentinel.
        if(this.originalBrightness == -1f) {
            this.originalBrightness = this.activity.getWindow().getAttributes().screenBrightness;
            if(this.originalBrightness <= 0.01f) {
                this.originalBrightness = 0.01f;
            }
        }

        this.centerLayout.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        // Example: a baseline of 0.5 and a delta of 0.3 give 0.8, shown as 80 on the overlay;
        // results are clamped to 0.01 through 1, so the screen never goes fully dark.
        params.screenBrightness = this.originalBrightness + delta;
        if(params.screenBrightness >= 1f) {
            params.screenBrightness = 1f;
        }
        else if(params.screenBrightness <= 0.01f) {
            params.screenBrightness = 0.01f;
        }

        this.activity.getWindow().setAttributes(params);
        this.overlayProgressBar.setProgress(((int)(params.screenBrightness * 100f)));
    }

    public final void adjustVolume(float delta) {
        this.centerLayout.setVisibility(View.VISIBLE);
        int currentVolume = this.originalVolume;
        if(currentVolume == -1) {
            int systemVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The baseline comes from the music stream volume at the start of the gesture, floored
            // at 0.
            currentVolume = systemVolume < 0 ? 0 : systemVolume;
            this.originalVolume = currentVolume;
        }

        // The delta is a fraction of the full range. Example: maxVolume 15, baseline 5 and delta
        // 0.4 add 6 for 11, which is clamped to 0 through 15 and shown as 11 * 100 / 15 = 73
        // percent.
        currentVolume += ((int)(delta * ((float)this.maxVolume)));
        int volumePercentage = currentVolume;
        if(currentVolume > this.maxVolume) {
            volumePercentage = this.maxVolume;
        }

        if(volumePercentage < 0) {
            volumePercentage = 0;
        }

        // Flags of 0 change the volume without showing the system volume panel or playing a sound.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumePercentage, 0);
        this.overlayProgressBar.setProgress(volumePercentage * 100 / this.maxVolume);
    }

    /**
     * Playback operations the controller relies on; positions and durations are in milliseconds,
     * as formatTime reads them, and getBufferPercentage is multiplied by 10 onto the seek bar's
     * 1000 steps.
     */
    public interface MediaPlayerControl {
        boolean isFullscreen();

        int getBufferPercentage();

        int getCurrentPosition();

        int getDuration();

        boolean isComplete();

        boolean isPlaying();

        void seekTo(int position);
    }
}
