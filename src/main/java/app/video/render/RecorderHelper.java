/*
 * The calls must go prepare, then startEncoding, then drawFrame for each frame, then makeVideo,
 * because drawFrame uses the encoder and Handler those first two set. makeVideo runs the ffmpeg
 * steps strictly one after another: each passes a one-element running array to its callback and
 * blocks in await until the callback clears it. cancelled is written by stopRecording and read by
 * the waiting loops, so a cancel from another thread ends the current wait and skips the remaining
 * steps.
 */
package app.video.render;

import android.content.Context;
import android.os.Handler;

import app.callback.StringListener;
import app.config.Constants;
import app.util.Logger;
import app.util.MediaUtils;

import java.io.File;

/**
 * Export of the slideshow into outputFile. prepare opens the encoder (ConcatEncoder) on a video in
 * the temp folder; from startEncoding on, each frame the preview plays is drawn into it too
 * (drawFrame), with the progress sent to the caller's Handler. makeVideo closes that video and puts
 * the music under it through ffmpeg: music shorter than the slideshow is looped first, then it is
 * cut to the slideshow's length (AudioTrimTask) and merged with the video; the result's path goes
 * to the StringListener on the Handler. stopRecording cancels at any step. The boolean options
 * VideoMaker passes along are not used by this recorder.
 */
public class RecorderHelper {
    public static final String TAG = "MakeVideoUtils";

    public final Context context;
    public final StringListener callback;
    /**
     * These are fixed names in the temp folder, and the ffmpeg -y flag overwrites them. makeVideo
     * deletes all three at its end.
     */
    public final File videoFile = new File(Constants.mvmTempDir, ".video_temp.mp4");
    public final File loopedFile = new File(Constants.mvmTempDir, ".audio_loop.mp3");
    public final File trimmedFile = new File(Constants.mvmTempDir, ".audio_trim.m4a");
    /**
     * Can be changed through setOutputFile. The merge writes here and its path is what gets
     * delivered.
     */
    public File outputFile;
    /** The music put under the video: the default track, or the looped copy once there is one. */
    public File musicFile = new File(VideoMaker.getDefaultMusicPath());
    public ConcatEncoder encoder;
    public Handler handler;
    /**
     * Guards encoder.finish so it runs once, even when both stopRecording and makeVideo reach
     * stopEncoder.
     */
    public boolean closed;
    /**
     * Volatile so that a cancel set on one thread is seen by the polling loop in await on another.
     */
    public volatile boolean cancelled;

    public RecorderHelper(Context context, File outputFile, StringListener callback) {
        this.context = context;
        this.outputFile = outputFile;
        this.callback = callback;
    }

    /** The looped copy of the music takes its place. */
    public static void useLoopedAudio(RecorderHelper recorder, File file) {
        // musicFile is read by the trim, so once switched, the trim cuts the looped copy instead
        // of the original.
        recorder.musicFile = file;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public void prepare(boolean countEnabled, boolean welcomeEnabled) {
        encoder = new ConcatEncoder();
        encoder.prepareEncoder(videoFile);
    }

    /** Frames drawn from now on go into the video; their progress goes to callback. */
    public void startEncoding(Handler callback, boolean countEnabled, boolean requestSize, boolean welcomeEnabled) {
        this.handler = callback;
    }

    /**
     * Draws frame into the video and sends the percent done (arg1) to the Handler. Frames past the
     * slideshow's last one are not part of it.
     */
    public void drawFrame(int frame) {
        // Example: with total 300, frame 149 sends (150 * 100) / 300 = 50 percent, and frame 299
        // sends 100.
        int total = VideoMaker.getInstance().getTotalFrames();
        if (frame < total) {
            encoder.drawFrame(frame);
            // The message has what 0, the percent in arg1, and 0 in arg2.
            handler.sendMessage(handler.obtainMessage(0, (frame + 1) * 100 / total, 0));
        }
    }

    /** Runs on a worker thread and returns when the video is made, failed or was cancelled. */
    public void makeVideo(Handler callback, boolean countEnabled, boolean requestSize, boolean welcomeEnabled) {
        // The video is closed before ffmpeg reads it in the merge.
        stopEncoder();
        float seconds = VideoMaker.getInstance().getDuration();
        // Duration is in seconds and the music length in milliseconds. For example, a 12.5 s
        // slideshow and a 8000 ms song give 8000 < 12500, so the music is looped first.
        if (!cancelled && MediaUtils.getMediaDuration(musicFile.getPath()) < seconds * 1000) {
            loopAudio(seconds);
        }
        // The && chain short-circuits: a cancel skips the trim, and a failed trim skips the merge.
        boolean made = !cancelled && new AudioTrimTask(this, trimmedFile, seconds).trim() && mergeAudioToVideo();
        // Deleted whether or not the video was made. A file that was never written just makes
        // delete return false.
        videoFile.delete();
        loopedFile.delete();
        trimmedFile.delete();
        Logger.log(TAG, "makeVideo > made = " + made + ", cancelled = " + cancelled);
        if (made) {
            // Posted to the Handler, so the listener runs on that Handler's thread, not this
            // worker. On failure or cancel nothing is posted.
            callback.post(() -> this.callback.onStringReceived(outputFile.getPath()));
        }
    }

    /** Repeats the music for as long as the slideshow lasts. */
    public void loopAudio(float seconds) {
        boolean[] running = {true};
        // -stream_loop -1 repeats the input without end, -t stops output at the slideshow's
        // length, and -c copy avoids re-encoding.
        FfmpegRunner.execute(context, "-y -stream_loop -1 -i \"" + musicFile + "\" -t " + seconds + " -c copy \""
                + loopedFile + "\"", new LoopAudioCallback(this, loopedFile.getPath(), running));
        await(running);
    }

    /** Writes the video with the cut music as its sound to outputFile. */
    public boolean mergeAudioToVideo() {
        boolean[] success = {false};
        boolean[] running = {true};
        // -map takes the first video stream of the temp video and the first audio stream of the
        // cut music. -c copy joins them without re-encoding.
        FfmpegRunner.execute(context, "-y -i \"" + videoFile + "\" -i \"" + trimmedFile
                + "\" -map 0:v:0 -map 1:a:0 -c copy \"" + outputFile + "\"", new MergeAudioCallback(this, success, running));
        await(running);
        return success[0] && !cancelled;
    }

    /** Waits until the ffmpeg step's callback clears running[0], or the export is cancelled. */
    public void await(boolean[] running) {
        // Polls every 20 ms, so a cancel releases the wait within about one sleep even if the
        // callback never comes.
        while (running[0] && !cancelled) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, and the caller then reads whatever the
                // callback has written so far.
                return;
            }
        }
    }

    /**
     * Cancels: no more frames, the video is closed and deleted, the running ffmpeg step is ended,
     * and nothing is delivered.
     */
    public void stopRecording() {
        // Set first, so that await and makeVideo's checks already see the cancel while the encoder
        // and ffmpeg are being stopped.
        cancelled = true;
        encoder.stopRunning();
        FfmpegRunner.killRunningProcesses(context);
        // Because cancelled is already true, stopEncoder also deletes the temp video.
        stopEncoder();
    }

    /** Closes the video file once; after a cancel it is deleted. */
    public synchronized void stopEncoder() {
        if (!closed) {
            encoder.finish();
            closed = true;
        }
        if (cancelled) {
            videoFile.delete();
        }
    }
}
