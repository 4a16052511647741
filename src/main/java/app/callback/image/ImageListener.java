/*
 * Delivers a ready bitmap together with its theme kind, or signals a reset.
 */
package app.callback.image;

import android.graphics.Bitmap;

import app.type.ThemeType;

public interface ImageListener {
    void onImageReady(Bitmap bitmap, ThemeType themeType);
    void onImageReset();
}
