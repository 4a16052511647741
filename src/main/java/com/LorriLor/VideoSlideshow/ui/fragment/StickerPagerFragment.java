/*
 * Shows one sticker pack as a grid and decides, on each tap, whether to hand an image path to the
 * host activity, download the pack, or start the unlock flow. newInstance stores the pack.
 * loadData needs the bound view fields, because it wires the grid's adapter and clicks and then
 * calls refreshPage. Whether the pack is on disk is read from the file system at every check, so
 * refreshPage after a download shows the new state without any stored flag. The last download
 * dialog built is kept in a field, which getStickerListener exposes.
 */
package com.LorriLor.VideoSlideshow.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.config.Constants;
import app.ui.adapter.sticker.StickerAdapter;
import app.ui.callbacks.StickerLayoutListener;
import app.ui.callbacks.StickerUnlockCallback;
import app.video.render.ThemeUtils;
import common.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.BaseFragment;
import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadSticker;
import com.LorriLor.VideoSlideshow.ui.view.ChooserSticker;
import com.bazooka.networklibs.core.model.ListSticker;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * One pack of the sticker chooser: a grid of its images. A pack on disk hands a tapped image to
 * the activity; a free pack not on disk is downloaded (DialogDownLoadSticker) on a tap; a locked
 * one shows the unlock button, which plays a rewarded video before the download. Views are bound
 * by its _ViewBinding.
 */
public class StickerPagerFragment extends BaseFragment<Activity> implements DialogDownLoadSticker.DownloadListener {
    /**
     * These view fields are set by StickerPagerFragment_ViewBinding and set back to null by its
     * unbind, so they are only usable between the two.
     */
    public GridView gridSticker;
    public View iconUnlock;
    public View btnUnlockSticker;
    /**
     * This must be set through newInstance before loadData, because every method here reads it.
     */
    public ListSticker pack;
    private DialogDownLoadSticker stickerListener;

    public static StickerPagerFragment newInstance(ListSticker pack) {
        StickerPagerFragment fragment = new StickerPagerFragment();
        fragment.pack = pack;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sticker_pager;
    }

    @Override
    public void loadData() {
        // The adapter is given the same pack object, so notifyDataSetChanged in refreshPage
        // redraws it against the pack's current state.
        gridSticker.setAdapter(new StickerAdapter(getActivity(), pack));
        gridSticker.setOnItemClickListener((parent, view, position, id) -> onStickerClick(position));
        btnUnlockSticker.getViewTreeObserver().addOnGlobalLayoutListener(new StickerLayoutListener(this));
        refreshPage();
    }

    /**
     * Asks ThemeUtils.isThemeComplete whether the pack's folder under Constants.extractDir is
     * complete for getTotalImage images. For example, folder "abc" with 12 images checks
     * extractDir + "/abc" against 12. Nothing here caches the answer.
     */
    public final boolean isDownloaded() {
        return ThemeUtils.isThemeComplete(Constants.extractDir + "/" + pack.getFolder(), pack.getTotalImage());
    }

    /** Lock, unlock button and images as the pack is now (locked, free or on disk). */
    public void refreshPage() {
        // A pack counts as locked only when it is neither unlocked nor already on disk, so a pack
        // downloaded earlier stays open even if isUnlock is false.
        boolean locked = !pack.isUnlock() && !isDownloaded();
        iconUnlock.setVisibility(locked ? View.VISIBLE : View.GONE);
        btnUnlockSticker.setVisibility(locked ? View.VISIBLE : View.GONE);
        // A locked grid is dimmed to 0.4 alpha but keeps its images. The BaseAdapter cast below
        // expects the adapter set in loadData, so refreshPage needs loadData to have run first.
        gridSticker.setAlpha(locked ? 0.4f : 1f);
        ((BaseAdapter) gridSticker.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Being on disk is checked before the unlock state, so a downloaded pack always selects.
     * Positions count from 0 and file names from 1: position 0 gives ".../image_1.png". The host
     * activity must implement OnStickerSelectedListener for the cast to hold.
     */
    public final void onStickerClick(int position) {
        if (isDownloaded()) {
            ((ChooserSticker.OnStickerSelectedListener) getActivity()).onStickerSelected(
                    Constants.extractDir + "/" + pack.getFolder() + "/image_" + (position + 1) + ".png");
        } else if (pack.isUnlock()) {
            // A new dialog is made for each tap, with this fragment as its listener, so
            // onDownloadComplete refreshes the page.
            stickerListener = new DialogDownLoadSticker(getActivity(), pack, this);
            stickerListener.downloadSticker();
        } else {
            onUnlockSticker();
        }
    }

    /** A rewarded video; its reward downloads the pack (StickerUnlockCallback). */
    public void onUnlockSticker() {
        // The dialog is built before the video is shown, but its download is not started here.
        stickerListener = new DialogDownLoadSticker(getActivity(), pack, this);
        DefaultLoggingPolicy.getInstance().unlock(getActivity(), new StickerUnlockCallback(this));
    }

    @Override
    public void onDownloadComplete() {
        // isDownloaded now finds the images on disk, so the lock icon, the button and the dimming
        // go away.
        refreshPage();
    }

    @Override
    public void onDownloadError() {
        // The dialog stays open with its retry.
    }

    /**
     * This is static so code outside the fragment can reach the private dialog. It is null until a
     * tap or an unlock has built one.
     */
    public static DialogDownLoadSticker getStickerListener(StickerPagerFragment fragment) {
        return fragment.stickerListener;
    }
}
