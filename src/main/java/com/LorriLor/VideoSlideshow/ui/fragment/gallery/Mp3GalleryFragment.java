/*
 * Fills the MP3 page on the calling thread, and gates each tap with an Mp3GalleryAdListener for
 * that row.
 */
package com.LorriLor.VideoSlideshow.ui.fragment.gallery;

import app.config.Constants;
import app.ui.gallery.tasks.Mp3GalleryAdListener;
import app.util.MediaUtils;
import sizing.ads.AdCallback;

/**
 * The MP3 page: the .mp3 files in the app's folder (MediaUtils.listAudioFiles).
 */
public class Mp3GalleryFragment extends GalleryListFragment {

    /**
     * A static wrapper over play, for callers outside the class.
     */
    public static void selectItem(Mp3GalleryFragment fragment, int index) {
        fragment.play(index);
    }

    @Override
    public void load() {
        // Files are listed and shown at once, with no background task or loading dialog.
        show(MediaUtils.listAudioFiles(getContext(), Constants.projectDir));
    }

    @Override
    public AdCallback gate(int index) {
        return new Mp3GalleryAdListener(this, index);
    }
}
