/*
 * A fixed two-page adapter for the My videos pager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the page in view is resumed.
 */
package com.LorriLor.VideoSlideshow.ui.fragment.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of My videos: the video page, then the MP3 page.
 */
public class GalleryPagesAdapter extends FragmentPagerAdapter {

    public GalleryPagesAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives the MP3 page, and getCount limits positions to 0 and
        // 1.
        return position == 0 ? new VideoGalleryFragment() : new Mp3GalleryFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
