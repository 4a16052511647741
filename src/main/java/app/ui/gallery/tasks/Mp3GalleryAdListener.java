/*
 * Keeps the Mp3GalleryFragment and the tapped item's index from the moment the ad is set up until
 * its outcome arrives, so the item can be selected later.
 */
package app.ui.gallery.tasks;

import app.ads.ActivityViews;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.fragment.gallery.Mp3GalleryFragment;

/**
 * Ad callback bound to one list item: a closed ad selects that item, a failed ad refreshes the
 * list and restores pending views.
 */
public class Mp3GalleryAdListener extends AdCallback {
    public final Mp3GalleryFragment fragment;
    public final int index;

    public Mp3GalleryAdListener(Mp3GalleryFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAdClosed() {
        // The item is selected only after the ad closes. Load and click events never select it.
        Mp3GalleryFragment.selectItem(fragment, index);
    }

    @Override
    public void onAdFailed() {
        // A failed ad never selects the item. The list is redrawn instead, and any views waiting
        // to be restored are put back.
        fragment.notifyDataChanged();
        ActivityViews.restoreViewsIfPending();
    }

    /**
     * Loading and clicking the ad need no action here.
     */
    @Override
    public void onAdLoaded(AdNetwork network) {}

    @Override
    public void onAdClicked() {}
}
