/*
 * Receives play, pause, seek position and speed change events.
 */
package app.callback;

public interface PlaybackListener {
    void onPlay();
    void onPause();
    void onSeek(int position);
    void onSpeedChanged(int speed);
}
