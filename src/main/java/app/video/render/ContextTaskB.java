package app.video.render;

import android.content.Context;

import e.i.a.a.f_2;

/**
 * Hands the stored context to FfmpegRunner.bindContext, then returns that same context.
 */
public final class ContextTaskB implements f_2 {
    private final Context context;

    public ContextTaskB(Context context) {
        this.context = context;
    }

    @Override
    public final Context a() {
        Context context = this.context;
        FfmpegRunner.bindContext(context);
        return context;
    }
}
