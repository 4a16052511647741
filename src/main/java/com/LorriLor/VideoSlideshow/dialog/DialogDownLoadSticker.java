/*
 * Shows a small dialog with no title bar while one sticker pack's archive downloads, with a status
 * line, a percent label and a progress bar. downloadSticker opens the dialog, hides the retry view
 * and starts PRDownloader. The progress listener pushes each percent through the static
 * setPercent, and StickerDownloadCallback is given this dialog and the file name. The static
 * getListener and setPercent let code that holds only the dialog reach its listener and progress
 * views.
 */
package com.LorriLor.VideoSlideshow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.Constants;
import app.dialog.StickerDownloadCallback;
import butterknife.ButterKnife;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.ListSticker;
import com.downloader.PRDownloader;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Download of one sticker pack's zip into zipDir, with its progress; StickerDownloadCallback
 * unzips it into extractDir and tells the pack's page. After a failure, continue tries again.
 * Views are bound by its _ViewBinding.
 */
public class DialogDownLoadSticker extends Dialog {
    /** The pack's page, told how the download ended. */
    public interface DownloadListener {
        void onDownloadComplete();

        void onDownloadError();
    }

    public TextView txtDialogDownStickerStatusLoading;
    public View txtDialogDownContinue;
    public TextView txtDialogDownStickerPercent;
    public ProgressBar progressDialogDownSticker;
    private final ListSticker pack;
    private final DownloadListener listener;

    public DialogDownLoadSticker(Context context, ListSticker pack, DownloadListener listener) {
        super(context);
        this.pack = pack;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_sticker);
        // Must follow setContentView, because the binding looks the views up in the window content
        // that call has just set.
        ButterKnife.bind(this);
    }

    /** Shows the dialog and downloads the pack's zip. */
    public void downloadSticker() {
        // show() runs onCreate on first use, so the views are bound before the lines below touch
        // them.
        show();
        String fileName = pack.getFolder() + ".zip";
        txtDialogDownStickerStatusLoading.setText(R.string.message_download);
        // The continue view stays hidden while the transfer runs; tapping it later starts this
        // same download again.
        txtDialogDownContinue.setVisibility(View.GONE);
        // Fetches folder.zip from the fixed sticker path into Constants.zipDir under the same
        // name; the percent uses long arithmetic, e.g. 1,500 of 6,000 bytes gives 150,000 / 6,000
        // = 25.
        PRDownloader.download(NetworkConfig.getBaseUrl() + "App/VideoEditor/Stickers/Sticker_Zip/" + fileName,
                        Constants.zipDir, fileName)
                .build()
                .setOnProgressListener(progress -> setPercent(this, (int) (progress.currentBytes * 100 / progress.totalBytes)))
                .start(new StickerDownloadCallback(this, fileName));
    }

    /**
     * Retry comes only from the continue view; every other click, that is the close image,
     * dismisses the dialog.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.txtDialogDownContinue) {
            downloadSticker();
        } else {
            dismiss();
        }
    }

    public static DownloadListener getListener(DialogDownLoadSticker dialog) {
        return dialog.listener;
    }

    public static void setPercent(DialogDownLoadSticker dialog, int percent) {
        dialog.progressDialogDownSticker.setProgress(percent);
        dialog.txtDialogDownStickerPercent.setText(percent + "%");
    }
}
