/*
 * Wraps one MediaPlayer for a single file path. Setting running to true loads, prepares and starts
 * it synchronously on the calling thread, and false releases it.
 */
package app.video.render;

import android.media.MediaPlayer;

import app.util.Logger;

import java.io.IOException;

/**
 * The slideshow's music, heard while the export plays the slideshow through: setRunning(true)
 * starts it from the beginning, setRunning(false) stops it for good.
 */
public class AudioPlayer {
    /**
     * Created together with this object, and never replaced once released.
     */
    public final MediaPlayer player = new MediaPlayer();
    public final String path;

    public AudioPlayer(String path) {
        this.path = path;
    }

    public void setRunning(boolean running) {
        if (!running) {
            player.release();
            return;
        }
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            // A read error is only logged, and the caller is not told that the music did not
            // start.
            Logger.error(RecorderHelper.TAG, "music not played: " + e.getMessage());
        }
    }
}
