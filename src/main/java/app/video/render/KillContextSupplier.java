/*
 * A ContextSupplier used when killing running commands. It runs FfmpegRunner.checkContext, an
 * empty hook, then returns the same context.
 */
package app.video.render;

import android.content.Context;

import app.inject.ContextSupplier;

/**
 * Hands the stored context to FfmpegRunner.checkContext, then returns that same context.
 */
public final class KillContextSupplier implements ContextSupplier {
    private final Context context;

    public KillContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        Context context = this.context;
        FfmpegRunner.checkContext(context);
        return context;
    }
}
