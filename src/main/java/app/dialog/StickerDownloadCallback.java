package app.dialog;

import android.view.View;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadSticker;
import com.tikevideo.videosmaker.videoeditor.R;

import app.config.Constants;
import font.manager.ZipUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * On success this extracts the sticker zip and closes the dialog. On failure the dialog stays open
 * with a retry option.
 */
public class StickerDownloadCallback implements OnDownloadListener {
    public final DialogDownLoadSticker dialog;
    public final String fileName;

    public StickerDownloadCallback(DialogDownLoadSticker dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    /**
     * Unzip runs before the listener is notified and before the dialog is dismissed.
     */
    @Override
    public void onDownloadComplete() {
        // su dung thu vien extract zip file offline
        ZipUtils.unzip(Constants.zipDir + fileName, Constants.extractDir);
        // khi download thanh cong thi thong bao cho Adapter
        DialogDownLoadSticker.getListener(dialog).onDownloadComplete();
        dialog.dismiss();
    }

    /**
     * Resets the percentage to 0 and shows txtDialogDownContinue so the user can start the
     * download again.
     */
    @Override
    public void onError(Error error) {
        DialogDownLoadSticker.setPercent(dialog, 0);
        DialogDownLoadSticker.getListener(dialog).onDownloadError();
        // neu huy network connection thi hien thi trang thai khong thanh cong
        dialog.txtDialogDownStickerStatusLoading.setText(dialog.getContext()
                .getString(R.string.text_check_connection));
        dialog.txtDialogDownContinue.setVisibility(View.VISIBLE);
    }
}
