/*
 * Base class for the gallery pages. Subclasses say how files are read (load) and which ad callback
 * a tap uses (gate), while this class owns the list, the adapter and the broadcast receiver.
 * loadData builds the RecyclerView over shown, registers the receiver for "ACTION_VIDEO_GALLERY"
 * and does the first load. show replaces the contents of the one shared list.
 */
package com.LorriLor.VideoSlideshow.ui.fragment.gallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.BaseFragment;
import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.GalleryPlayerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import app.ads2.AdManager;
import app.ui.adapter.VideoAdapter;
import sizing.ads.AdCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of My videos: a list of files that loads when the page is made and again on each
 * gallery broadcast. A tap goes through the interstitial gate, whose callback plays the file.
 */
public abstract class GalleryListFragment extends BaseFragment<Activity>
        implements VideoAdapter.OnVideoClickListener {
    /** The rows on screen; a load hands its result over on the main thread. */
    public final List<Video> shown = new ArrayList<>();
    public VideoAdapter adapter;
    public final BroadcastReceiver galleryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    /** Reads the files of this page and then calls show. */
    public abstract void load();

    /** The gate's callback for the row at index. */
    public abstract AdCallback gate(int index);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void loadData() {
        RecyclerView list = rootView.findViewById(R.id.recycler_gallery);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoAdapter(getActivity(), shown, 1, false);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The receiver is registered only here, and adapter is also set only here. onDestroy
        // relies on that pairing.
        requireContext().registerReceiver(galleryReceiver, new IntentFilter("ACTION_VIDEO_GALLERY"));
        load();
    }

    public void show(List<Video> videos) {
        // The list is cleared and refilled rather than reassigned, because shown is final and is
        // the list handed to the adapter.
        shown.clear();
        shown.addAll(videos);
        adapter.notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void play(int index) {
        // index comes from the row tapped in onVideoClick. It must still be inside shown when the
        // callback plays, or get throws.
        GalleryPlayerActivity.open(getActivity(), shown.get(index).getPath());
    }

    @Override
    public void onVideoClick(int position) {
        AdManager.getInstance().showInterstitialWithCallback(gate(position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-null adapter shows that loadData ran, so the receiver is unregistered only if it
        // was registered.
        if (adapter != null) {
            requireContext().unregisterReceiver(galleryReceiver);
        }
    }
}
