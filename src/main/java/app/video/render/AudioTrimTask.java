/*
 * Runs one ffmpeg cut on the recorder's current music file. It blocks the calling thread until
 * TrimAudioCallback clears the running flag or the recorder is cancelled.
 */
package app.video.render;

import java.io.File;

/**
 * Cuts the recorder's music to the slideshow's length, as AAC for the video's sound.
 */
public class AudioTrimTask {
    public final RecorderHelper recorder;
    public final File outputFile;
    public final float seconds;

    public AudioTrimTask(RecorderHelper recorder, File outputFile, float seconds) {
        this.recorder = recorder;
        this.outputFile = outputFile;
        this.seconds = seconds;
    }

    /** Runs ffmpeg and waits for it; true when the cut music was written. */
    public boolean trim() {
        // One-element arrays let the callback write results that this waiting thread can read
        // back.
        boolean[] success = {false};
        boolean[] running = {true};
        FfmpegRunner.execute(recorder.context, "-y -i \"" + recorder.musicFile + "\" -t " + seconds
                + " -vn -c:a aac \"" + outputFile + "\"", new TrimAudioCallback(this, success, running));
        recorder.await(running);
        // A cancel during the wait counts as failure, even if ffmpeg reported success.
        return success[0] && !recorder.cancelled;
    }
}
