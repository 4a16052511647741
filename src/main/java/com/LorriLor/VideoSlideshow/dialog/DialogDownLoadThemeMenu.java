/*
 * The theme comes in through newInstance and is read in onCreateView, where the views are looked
 * up by hand and the button's action is chosen from downloadDone. downloadTheme starts the
 * transfer, and its progress updates the bar and label directly. ThemeDownloadCallback is given
 * the dialog and the zip name. The static setters and getThemeItem let such outside code read the
 * theme and change the dialog's state.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ads2.AdManager;
import app.config.Constants;
import app.dialog.ThemeDownloadCallback;
import app.dialog.ThemeMenuAdListener;
import app.sizing.ImageHeight;
import app.video.render.ThemeUtils;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.bazooka.networklibs.NetworkConfig;
import com.downloader.PRDownloader;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Download dialog of one online theme: its name, a sponsor image (replaced by a native ad when one
 * loads), the progress and one button that downloads, retries after a failure, or closes once the
 * theme is on disk. ThemeDownloadCallback unzips the theme and marks it downloaded.
 */
public class DialogDownLoadThemeMenu extends DialogFragment {
    public TextView txtTitleDownload;
    public TextView tvPercentDialogTheme;
    public TextView tvDoneDialogTheme;
    public ProgressBar progressPercentDialogTheme;
    public View imgSponsor;
    public LinearLayout layoutAd;
    private ThemeOnline themeItem;
    /**
     * Set through setDownloadDone once the theme is on disk; it switches the button from
     * downloading to closing.
     */
    private boolean downloadDone;
    private boolean downloadFailed;

    /**
     * Use this factory: the theme lives only on the field it sets, and onCreateView reads that
     * field straight away.
     */
    public static DialogDownLoadThemeMenu newInstance(ThemeOnline theme) {
        DialogDownLoadThemeMenu dialog = new DialogDownLoadThemeMenu();
        dialog.themeItem = theme;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_theme_menu, container, false);
        txtTitleDownload = view.findViewById(R.id.txtTitleDownload);
        tvPercentDialogTheme = view.findViewById(R.id.tvPercentDialogTheme);
        tvDoneDialogTheme = view.findViewById(R.id.tvDoneDialogTheme);
        progressPercentDialogTheme = view.findViewById(R.id.progressPercentDialogTheme);
        imgSponsor = view.findViewById(R.id.imgSponsor);
        layoutAd = view.findViewById(R.id.layoutAd);
        txtTitleDownload.setText(themeItem.getName());
        // Until downloadDone is set, every tap, the first one or one after a failure, starts
        // downloadTheme again.
        tvDoneDialogTheme.setOnClickListener(v -> {
            if (downloadDone) {
                dismiss();
            } else {
                downloadTheme();
            }
        });
        // The native ad is requested at 300dp height into layoutAd, with a listener that holds
        // this dialog.
        AdManager.getInstance().loadNativeAd(getActivity(), layoutAd, ImageHeight.HEIGHT_300DP,
                new ThemeMenuAdListener(this), "DialogDownLoadThemeMenu");
        return view;
    }

    /**
     * Downloads the theme's zip (theme_download_url, a path on the content server) into zipDir,
     * named after the theme's folder.
     */
    public void downloadTheme() {
        String fileName = ThemeUtils.getThumbBaseName(themeItem) + ".zip";
        // INVISIBLE rather than GONE keeps the layout in place while the button cannot be tapped
        // during the download.
        tvDoneDialogTheme.setVisibility(View.INVISIBLE);
        txtTitleDownload.setText(R.string.message_download);
        PRDownloader.download(NetworkConfig.getBaseUrl() + themeItem.getUrl(), Constants.zipDir, fileName)
                .build()
                .setOnProgressListener(progress -> {
                    // Long arithmetic on the byte counts: for example, 750 of 3,000 bytes gives
                    // 75,000 / 3,000 = 25.
                    int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                    progressPercentDialogTheme.setProgress(percent);
                    tvPercentDialogTheme.setText(percent + "%");
                })
                .start(new ThemeDownloadCallback(this, fileName));
    }

    /**
     * These static setters let the download callback change this dialog's state.
     */
    public static void setDownloadDone(DialogDownLoadThemeMenu dialog, boolean done) {
        dialog.downloadDone = done;
    }

    public static void setDownloadFailed(DialogDownLoadThemeMenu dialog, boolean failed) {
        dialog.downloadFailed = failed;
    }

    public static ThemeOnline getThemeItem(DialogDownLoadThemeMenu dialog) {
        return dialog.themeItem;
    }
}
