/*
 * Pages through a list of sticker packs, one grid per pack, and the download state always belongs
 * to the page shown. newInstance stores the list and the start page. onCreateView binds the views,
 * builds the pager, then fills the title, status and button for that page. The static helpers let
 * StickerMenuPageListener and StickerMenuDownloadCallback, both given this dialog, move the page
 * and set the results. downloadSticker turns paging off for as long as the transfer runs.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import app.config.Constants;
import app.dialog.StickerMenuDownloadCallback;
import app.dialog.StickerMenuPageListener;
import app.ui.adapter.sticker.StickerAdapter;
import app.ui.listener.StickerUnlockCallback;
import app.ui.listener.VideoMakerRewardListener;
import app.video.render.ThemeUtils;
import butterknife.ButterKnife;
import common.utils.DefaultLoggingPolicy;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.LorriLor.VideoSlideshow.ui.view.PagingViewPager;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.ListSticker;
import com.downloader.PRDownloader;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.List;

/**
 * Download dialog of the new sticker packs (on Home and in the editor): one page per pack with its
 * images, the progress and one button that downloads the pack (a locked pack first plays a rewarded
 * video, heard by the callback of the screen below), retries after a failure, or closes once the
 * pack is on disk. Views are bound by its _ViewBinding.
 */
public class DialogDownloadStickerInMenu extends DialogFragment {
    public TextView txtTitleDownload;
    public TextView tvPercentDialogSticker;
    public TextView tvDoneDialogSticker;
    public ProgressBar progressPercentDialogSticker;
    public PagingViewPager viewpagerShowThumbStickerNew;
    private List<ListSticker> packs;
    /**
     * Index into packs of the page shown; getCurrentPackage reads it, so it must stay within 0 ..
     * packs.size() - 1.
     */
    private int currentPage;
    /**
     * The last percent shown: 100 or 0 after a status update, and replaced by each progress event
     * during a download.
     */
    private int percent;
    private boolean downloadDone;
    private boolean downloadFailed;

    /**
     * packs must be non-empty and position valid, because onCreateView reads packs.get(position)
     * at once.
     */
    public static DialogDownloadStickerInMenu newInstance(List<ListSticker> packs, int position) {
        DialogDownloadStickerInMenu dialog = new DialogDownloadStickerInMenu();
        dialog.packs = packs;
        dialog.currentPage = position;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_sticker_in_menu, container, false);
        ButterKnife.bind(this, view);
        viewpagerShowThumbStickerNew.setAdapter(new PackPagerAdapter(getActivity(), packs));
        // Jumps there without animation before the page listener is added, so the listener does
        // not fire for the starting page; the three calls below do that work instead.
        viewpagerShowThumbStickerNew.setCurrentItem(currentPage, false);
        viewpagerShowThumbStickerNew.addOnPageChangeListener(new StickerMenuPageListener(this));
        updatePageTitle(this);
        updateDownloadStatus(this);
        updateDownloadButton(this);
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDoneDialogSticker:
                // Order matters: a done pack only closes, a failed or unlocked pack downloads, and
                // anything else goes through the rewarded unlock.
                if (downloadDone) {
                    dismiss();
                } else if (downloadFailed || getCurrentPackage(this).isUnlock()) {
                    downloadSticker();
                } else {
                    // The listener depends on the host: VideoMakerActivity in the editor,
                    // otherwise the host is cast to HomeActivity, so only these two can host this
                    // dialog.
                    DefaultLoggingPolicy.getInstance().unlock(getActivity(), getActivity() instanceof VideoMakerActivity
                            ? new VideoMakerRewardListener((VideoMakerActivity) getActivity())
                            : new StickerUnlockCallback((HomeActivity) getActivity(), HomeActivity.UnlockType.STICKER));
                }
                break;
            case R.id.imgCloseDialogSticker:
                dismiss();
                break;
        }
    }

    /** Downloads the current pack's zip into zipDir; paging stays off until it ends. */
    public void downloadSticker() {
        String fileName = getCurrentPackage(this).getFolder() + ".zip";
        // With paging off, currentPage, and with it getCurrentPackage, stays on the pack being
        // downloaded.
        viewpagerShowThumbStickerNew.setPagingEnabled(false);
        tvDoneDialogSticker.setVisibility(View.INVISIBLE);
        txtTitleDownload.setText(R.string.message_download);
        PRDownloader.download(NetworkConfig.getBaseUrl() + "App/VideoEditor/Stickers/Sticker_Zip/" + fileName,
                        Constants.zipDir, fileName)
                .build()
                .setOnProgressListener(progress -> {
                    // Percent from the byte counts in long arithmetic, e.g. 200 of 800 bytes gives
                    // 20,000 / 800 = 25; it is stored first, then the bar and label read the
                    // field.
                    setPercent(this, (int) (progress.currentBytes * 100 / progress.totalBytes));
                    progressPercentDialogSticker.setProgress(percent);
                    tvPercentDialogSticker.setText(percent + "%");
                })
                .start(new StickerMenuDownloadCallback(this, fileName));
    }

    public static ListSticker getCurrentPackage(DialogDownloadStickerInMenu dialog) {
        return dialog.packs.get(dialog.currentPage);
    }

    public static void setCurrentPage(DialogDownloadStickerInMenu dialog, int page) {
        dialog.currentPage = page;
    }

    public static void setPercent(DialogDownloadStickerInMenu dialog, int percent) {
        dialog.percent = percent;
    }

    public static void setDownloadDone(DialogDownloadStickerInMenu dialog, boolean done) {
        dialog.downloadDone = done;
    }

    public static void setDownloadFailed(DialogDownloadStickerInMenu dialog, boolean failed) {
        dialog.downloadFailed = failed;
    }

    public static void updatePageTitle(DialogDownloadStickerInMenu dialog) {
        dialog.txtTitleDownload.setText(getCurrentPackage(dialog).getFolder());
    }

    /** A pack is done when its folder under extractDir holds all its images. */
    public static void updateDownloadStatus(DialogDownloadStickerInMenu dialog) {
        ListSticker pack = getCurrentPackage(dialog);
        // Done is judged from the files on disk, not from a flag, so a pack fetched earlier shows
        // as done whenever its page is shown.
        dialog.downloadDone = ThemeUtils.isThemeComplete(Constants.extractDir + "/" + pack.getFolder(), pack.getTotalImage());
        // Changing the page clears a failure, so the next tap on an unfinished locked pack asks
        // for the unlock again.
        dialog.downloadFailed = false;
        dialog.percent = dialog.downloadDone ? 100 : 0;
        dialog.progressPercentDialogSticker.setProgress(dialog.percent);
        dialog.tvPercentDialogSticker.setText(dialog.percent + "%");
    }

    public static void updateDownloadButton(DialogDownloadStickerInMenu dialog) {
        // Label precedence: done first, then download for an unlocked pack, then watch video for a
        // locked one.
        int text = dialog.downloadDone ? R.string.dialog_text_download_pkg_done
                : getCurrentPackage(dialog).isUnlock() ? R.string.homelists_download : R.string.homelists_watch_video;
        dialog.tvDoneDialogSticker.setVisibility(View.VISIBLE);
        dialog.tvDoneDialogSticker.setText(text);
    }

    /** One page per pack: a grid of the pack's images. */
    static class PackPagerAdapter extends PagerAdapter {
        private final Activity activity;
        private final List<ListSticker> packs;

        PackPagerAdapter(Activity activity, List<ListSticker> packs) {
            this.activity = activity;
            this.packs = packs;
        }

        @Override
        public int getCount() {
            return packs.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView grid = new GridView(activity);
            // Four stickers per row; StickerAdapter supplies the cells from the pack.
            grid.setNumColumns(4);
            grid.setAdapter(new StickerAdapter(activity, packs.get(position)));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the grid the pager no longer keeps; a new one is built if the page comes
            // back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This works because instantiateItem returns the very view it added.
            return view == object;
        }
    }
}
