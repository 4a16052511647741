/*
 * A ContextSupplier that runs FfmpegRunner's attach hook each time the context is requested. The
 * context is fixed at construction, and the hook is empty.
 */
package app.video.render;

import android.content.Context;

import app.inject.ContextSupplier;

/**
 * Hands the stored context to FfmpegRunner.attachContext, then returns that same context.
 */
public final class AttachContextSupplier implements ContextSupplier {
    private final Context context;

    public AttachContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        Context context = this.context;
        FfmpegRunner.attachContext(context);
        return context;
    }
}
