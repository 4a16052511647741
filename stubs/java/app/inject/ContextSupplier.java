// Stand-in for the FFmpeg wrapper's context provider (ffmpeg-android-java, FFbinaryContextProvider
// style); see lib.command.CommandRunner.
package app.inject;

import android.content.Context;

public interface ContextSupplier {
    Context getContext();
}
