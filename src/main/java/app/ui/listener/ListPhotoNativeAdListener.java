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

    @Override
    public void onAdReady() {

    }

    /**
     * Hides the ad detail for any key; the key is never checked.
     */
    @Override
    public void onAdReadyForKey(String key) {
        ListPhotoActivity.setAdDetailVisibleFor(activity, false);
    }
}
