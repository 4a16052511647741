/*
 * A static-only holder with an empty initialize method. The private constructor prevents
 * instances.
 */
package app.video.editor.init;

import android.app.Application;

/**
 * First start-up step of VideoEditorApplication. The app's services each have their own
 * initializer there (ads, prefs, network, ffmpeg, Realm), so nothing is left for this step to set
 * up.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Application application) {
    }
}
