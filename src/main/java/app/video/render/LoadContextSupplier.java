/*
 * A ContextSupplier used for the binary load at start-up. It runs FfmpegRunner.initContext, an
 * empty hook, then returns the same context.
 */
package app.video.render;

import android.content.Context;

import app.inject.ContextSupplier;

/**
 * Hands the stored context to FfmpegRunner.initContext, then returns that same context.
 */
public final class LoadContextSupplier implements ContextSupplier {
    private final Context context;

    public LoadContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        Context context = this.context;
        FfmpegRunner.initContext(context);
        return context;
    }
}
