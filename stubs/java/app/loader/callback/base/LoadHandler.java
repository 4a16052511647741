// Stand-in for the FFmpeg wrapper's binary-load handler (ffmpeg-android-java,
// LoadBinaryResponseHandler); see lib.command.CommandRunner.
package app.loader.callback.base;

/**
 * Hears the result of CommandRunner.loadBinary on the main thread. Every method does nothing by
 * default.
 */
public class LoadHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
