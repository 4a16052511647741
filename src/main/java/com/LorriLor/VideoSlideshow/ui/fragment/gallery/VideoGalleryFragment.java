/*
 * Loads the video page off the main thread. load keeps the application context, opens a loading
 * dialog and hands a VideoLoadTask for this fragment to the Dispatcher. The static accessors
 * expose the context, the list and the dialog to code that holds the fragment. onVideosLoaded then
 * passes the videos field to show.
 */
package com.LorriLor.VideoSlideshow.ui.fragment.gallery;

import android.app.Dialog;
import android.content.Context;

import com.LorriLor.VideoSlideshow.model.Video;

import app.ui.gallery.tasks.VideoGalleryAdListener;
import app.ui.gallery.tasks.VideoLoadTask;
import common.util.DialogHelper;
import lib.util.Dispatcher;
import sizing.ads.AdCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The video page: the app's videos in the media store (MediaUtils.listProjectVideos), loaded by
 * VideoLoadTask behind a loading dialog.
 */
public class VideoGalleryFragment extends GalleryListFragment {
    /**
     * setVideos replaces this list as a whole. show adds its contents into shown, so later changes
     * here are not on screen until onVideosLoaded runs again.
     */
    public List<Video> videos = new ArrayList<>();
    public Context appContext;
    public Dialog progressDialog;

    public static void selectItem(VideoGalleryFragment fragment, int index) {
        fragment.play(index);
    }

    public static Context getAppContext(VideoGalleryFragment fragment) {
        return fragment.appContext;
    }

    public static List<Video> getVideos(VideoGalleryFragment fragment) {
        return fragment.videos;
    }

    public static void setVideos(VideoGalleryFragment fragment, List<Video> videos) {
        fragment.videos = videos;
    }

    public static Dialog getProgressDialog(VideoGalleryFragment fragment) {
        return fragment.progressDialog;
    }

    public static void onVideosLoaded(VideoGalleryFragment fragment) {
        fragment.show(fragment.videos);
    }

    @Override
    public void load() {
        // The context is read here, while the fragment is attached, because requireContext throws
        // otherwise.
        appContext = requireContext().getApplicationContext();
        // Every load, including one started by a broadcast, opens a new dialog and replaces this
        // field.
        progressDialog = DialogHelper.showLoadingDialog(getActivity());
        Dispatcher.getInstance().execute(new VideoLoadTask(this));
    }

    @Override
    public AdCallback gate(int index) {
        return new VideoGalleryAdListener(this, index);
    }
}
