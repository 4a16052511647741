// Stand-in for the FFmpeg wrapper's execute handler (ffmpeg-android-java,
// FFmpegExecuteResponseHandler); see CommandRunner.
package lib.command;

/**
 * Hears one ffmpeg run on the main thread: onStart, onProgress per output line, onSuccess or
 * onFailure with the whole output, then onFinish.
 */
public interface CommandResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
