package app.video.render;

import android.content.Context;

import e.i.a.a.f_2;

/**
 * Hands the stored context to FfmpegRunner.checkContext, then returns that same context.
 */
public final class ContextTaskC implements f_2 {
    private final Context context;

    public ContextTaskC(Context context) {
        this.context = context;
    }

    @Override
    public final Context a() {
        Context context = this.context;
        FfmpegRunner.checkContext(context);
        return context;
    }
}
