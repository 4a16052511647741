/*
 * Success hands over the drawable; failure carries no reason, only the onFailed call.
 */
package app.sizing.listener;

import android.graphics.drawable.Drawable;

/**
 * Receives the result of AppUtils.loadImage(Context, String, ImageLoadListener).
 */
public interface ImageLoadListener {

    void onLoaded(Drawable drawable);

    void onFailed();
}
