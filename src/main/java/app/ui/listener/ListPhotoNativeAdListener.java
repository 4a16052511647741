/*
 * A native-ad callback for ListPhotoActivity that acts only on failure, hiding the ad detail
 * through the activity's static setter.
 */
package app.ui.listener;

import ads.admob.AdCallback;

import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;

/**
 * Implements the admob AdCallback interface rather than extending the sizing AdCallback class.
 */
public class ListPhotoNativeAdListener implements AdCallback {
    private final ListPhotoActivity activity;

    public ListPhotoNativeAdListener(ListPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown or hidden when the ad is ready. The ad detail keeps the visibility it
     * already had.
     */
    @Override
    public void onAdReady() {

    }

    /**
     * Hides the ad detail on any failure; the message is never checked.
     */
    @Override
    public void onAdFailed(String errorMessage) {
        ListPhotoActivity.setAdDetailVisibleFor(activity, false);
    }
}
