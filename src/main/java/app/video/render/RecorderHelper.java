package app.video.render;

import android.content.Context;
import android.os.Handler;

import app.callback.StringListener;

import java.io.File;

/**
 * Export of the slideshow (the members VideoMaker calls). Only its shape is here so that VideoMaker,
 * and ThemeUtils through it, compile; the export itself is not written yet and every call throws.
 */
public class RecorderHelper {

    public RecorderHelper(Context context, File outputFile, StringListener callback) {
    }

    public void setOutputFile(File outputFile) {
        throw new UnsupportedOperationException("export is not written yet");
    }

    public void prepare(boolean countEnabled, boolean welcomeEnabled) {
        throw new UnsupportedOperationException("export is not written yet");
    }

    public void startEncoding(Handler callback, boolean countEnabled, boolean requestSize, boolean welcomeEnabled) {
        throw new UnsupportedOperationException("export is not written yet");
    }

    public void makeVideo(Handler callback, boolean countEnabled, boolean requestSize, boolean welcomeEnabled) {
        throw new UnsupportedOperationException("export is not written yet");
    }

    public void stopRecording() {
        throw new UnsupportedOperationException("export is not written yet");
    }

    public void stopEncoder() {
        throw new UnsupportedOperationException("export is not written yet");
    }
}
