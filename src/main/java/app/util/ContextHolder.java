/*
 * Holds one Context given at construction and hands it out through ContextSupplier.
 */
package app.util;

import android.content.Context;

import app.inject.ContextSupplier;

public final class ContextHolder implements ContextSupplier {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        Context context = this.context;
        // Any result of this call is ignored, and the stored context itself is returned.
        SizeProbeTask.unwrapContext(context);
        return context;
    }
}
