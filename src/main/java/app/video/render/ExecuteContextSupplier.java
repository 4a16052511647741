/*
 * A ContextSupplier used by execute that runs FfmpegRunner.bindContext whenever its context is
 * requested. That hook is empty, so the call just returns the stored context.
 */
package app.video.render;

import android.content.Context;

import app.inject.ContextSupplier;

/**
 * Hands the stored context to FfmpegRunner.bindContext, then returns that same context.
 */
public final class ExecuteContextSupplier implements ContextSupplier {
    private final Context context;

    public ExecuteContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        Context context = this.context;
        FfmpegRunner.bindContext(context);
        return context;
    }
}
