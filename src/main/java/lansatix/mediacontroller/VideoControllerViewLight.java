/*
 * Inflates a control bar, wires its buttons, seek bar and touches to the app.player listener
 * classes, and adds itself over the anchor. A main-Looper Handler drives it: show makes the bar
 * visible, starts the refresh loop and schedules the hide while playing, and the hide message
 * stops the loop. The static accessors give those listener classes the private player, views,
 * handler and flags they work with. The dragging flag, set from outside, freezes position updates.
 */
package lansatix.mediacontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tikevideo.videosmaker.videoeditor.R;

import app.common.ControllerDrawableRes;
import app.player.ControllerModeListener;
import app.player.ControllerNextListener;
import app.player.ControllerPlayListener;
import app.player.ControllerPrevListener;
import app.player.ControllerSeekListener;
import app.player.ControllerTouchListener;

import java.util.Formatter;
import java.util.Locale;

/**
 * A light bar over a player: previous, play / pause, next, the position on a 0..1000 seek bar
 * with both times, and a repeat mode. It lays itself over the anchor; shown, it hides again three
 * seconds later while the player plays, and a touch on it shows or hides it. Handler message 1
 * hides it, message 2 refreshes the position and repeats every half second while shown.
 */
public class VideoControllerViewLight extends FrameLayout {
    private final Player player;
    private final View bottomLayout;
    private final ImageView playButton;
    private final TextView currentTimeView;
    private final TextView endTimeView;
    private final TextView modeView;
    private final SeekBar seekBar;
    private final Handler handler;
    private final StringBuilder formatBuilder = new StringBuilder();
    /**
     * One builder is reused for every formatted time; formatTime clears it first because Formatter
     * appends to it.
     */
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private boolean showing;
    /**
     * While true, updateProgress leaves the seek bar and times alone, and the refresh loop does
     * not reschedule itself.
     */
    private boolean dragging;
    /**
     * Starts false; switchMode flips it and pushes it to the player.
     */
    private boolean repeat;

    public VideoControllerViewLight(Context context, Player player, ViewGroup anchor) {
        super(context);
        this.player = player;
        LayoutInflater.from(context).inflate(R.layout.media_controller_light, this, true);
        bottomLayout = findViewById(R.id.layout_bottom_light);
        playButton = findViewById(R.id.img_play_light);
        currentTimeView = findViewById(R.id.tv_time_current_light);
        endTimeView = findViewById(R.id.tv_time_end_light);
        modeView = findViewById(R.id.tv_mode_light);
        seekBar = findViewById(R.id.seekbar_light);
        // The maximum matches the 1000 that updateProgress uses to scale the position.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new ControllerSeekListener(this));
        playButton.setOnClickListener(new ControllerPlayListener(this));
        findViewById(R.id.tv_prev_light).setOnClickListener(new ControllerPrevListener(this));
        findViewById(R.id.tv_next_light).setOnClickListener(new ControllerNextListener(this));
        modeView.setOnClickListener(new ControllerModeListener(this));
        setOnTouchListener(new ControllerTouchListener(this));
        // Messages are handled on the main thread, where the views may be touched, whichever
        // thread sends them.
        handler = new Handler(Looper.getMainLooper(), this::onMessage);
        // The view adds itself to the anchor at full size, so callers do not add it again.
        anchor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean onMessage(Message message) {
        if (message.what == 1) {
            bottomLayout.setVisibility(View.INVISIBLE);
            showing = false;
            // Ending the refresh loop here keeps it from running while the bar is hidden; the
            // showing check below also ignores any 2 sent later while hidden.
            handler.removeMessages(2);
        } else if (message.what == 2 && showing) {
            updateProgress();
            updatePlayState();
            // Once dragging is set, the loop ends. It starts again only when message 2 is sent
            // anew, for example by show or through getProgressHandler.
            if (!dragging) {
                handler.sendEmptyMessageDelayed(2, 500);
            }
        }
        // Returning true marks every message as handled, including unknown ones.
        return true;
    }

    public void show() {
        bottomLayout.setVisibility(View.VISIBLE);
        showing = true;
        updateProgress();
        updatePlayState();
        // Clearing pending 2s before sending one keeps a single refresh loop even when show is
        // called repeatedly.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
        // A pending hide is cancelled so the delay starts over. When paused, no hide is scheduled
        // and the bar stays up until touched.
        handler.removeMessages(1);
        if (player.isPlaying()) {
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /** A touch on the video shows the bar, or hides it when it shows. */
    public void handleTouch() {
        if (showing) {
            // Hiding goes through message 1 so that it shares the handler's cleanup of the refresh
            // loop.
            handler.sendEmptyMessage(1);
        } else {
            show();
        }
    }

    private void updateProgress() {
        if (dragging) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            // 1000L makes the product long; as an int, 1000 * position would overflow once
            // position passes 2,147,483 ms. For 30,000 ms of 120,000 the bar is set to 250. With
            // no positive duration the bar keeps its old value.
            seekBar.setProgress((int) (1000L * position / duration));
        }
        currentTimeView.setText(formatTime(position));
        endTimeView.setText(formatTime(duration));
    }

    private void updatePlayState() {
        playButton.setImageResource(player.isPlaying() ? ControllerDrawableRes.btn_pause : ControllerDrawableRes.btn_play);
    }

    /** 65,000 ms gives 01:05; hours show from one hour up. */
    private String formatTime(int timeMs) {
        // Partial seconds are dropped: 3,725,999 ms gives 3725 s, shown as 1:02:05.
        int totalSeconds = timeMs / 1000;
        formatBuilder.setLength(0);
        if (totalSeconds >= 3600) {
            return formatter.format("%d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60).toString();
        }
        return formatter.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60).toString();
    }

    /**
     * These static accessors expose private state and steps to the listener classes wired in the
     * constructor; each takes the controller explicitly.
     */
    public static Player getPlayer(VideoControllerViewLight controller) {
        return controller.player;
    }

    public static TextView getCurrentTimeView(VideoControllerViewLight controller) {
        return controller.currentTimeView;
    }

    public static String formatTime(VideoControllerViewLight controller, int timeMs) {
        return controller.formatTime(timeMs);
    }

    public static void setDragging(VideoControllerViewLight controller, boolean dragging) {
        controller.dragging = dragging;
    }

    public static Handler getProgressHandler(VideoControllerViewLight controller) {
        return controller.handler;
    }

    public static void updateProgress(VideoControllerViewLight controller) {
        controller.updateProgress();
    }

    public static void updatePlayState(VideoControllerViewLight controller) {
        controller.updatePlayState();
    }

    public static void playNext(VideoControllerViewLight controller) {
        controller.player.playNext();
    }

    public static void playPrevious(VideoControllerViewLight controller) {
        controller.player.playPrevious();
    }

    /** Turns repeat on or off; the mode label is coloured while it is on. */
    public static void switchMode(VideoControllerViewLight controller) {
        controller.repeat = !controller.repeat;
        controller.player.setRepeat(controller.repeat);
        controller.modeView.setTextColor(ContextCompat.getColor(controller.getContext(),
                controller.repeat ? R.color.trim_mode_on : R.color.trim_mode_off));
    }

    /** The player the bar drives. Times are in ms. */
    public interface Player {
        void onPlayClick();

        int getDuration();

        int getCurrentPosition();

        boolean isPlaying();

        void seekTo(int position);

        void playNext();

        void playPrevious();

        void setRepeat(boolean repeat);
    }
}
