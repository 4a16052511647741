/*
 * Image load listener for an exit dialog page that puts the loaded drawable into the fragment's
 * image view. A failed load does nothing, so the view keeps whatever it already showed.
 */
package app.moreapp.dialog;

import android.graphics.drawable.Drawable;

import app.sizing.listener.ImageLoadListener;

import com.raltavan.fragment.ExitAndAdsDialog;

public class ImageLoadCallback implements ImageLoadListener {

    private final ExitAndAdsDialog.ImageFragment fragment;

    public ImageLoadCallback(ExitAndAdsDialog.ImageFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onLoaded(Drawable loadedDrawable) {
        ExitAndAdsDialog.ImageFragment.getImageView(fragment).setImageDrawable(loadedDrawable);
    }

    @Override
    public void onFailed() {
    }
}
