package app.dialog;

import android.view.View;

import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.tikevideo.videosmaker.videoeditor.R;

import app.config.Constants;
import font.manager.ZipUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Success and failure both re-enable paging on viewpagerShowThumbStickerNew.
 */
public class StickerMenuDownloadCallback implements OnDownloadListener {
    public final DialogDownloadStickerInMenu dialog;
    public final String fileName;

    public StickerMenuDownloadCallback(DialogDownloadStickerInMenu menu, String fileName) {
        this.dialog = menu;
        this.fileName = fileName;
    }

    /**
     * Unzip and unlocking are inside the check, so when dialog.getActivity() is null or finishing,
     * a finished download is neither extracted nor unlocked and the flags stay unchanged.
     */
    @Override
    public void onDownloadComplete() {
        // Download sticker thanh cong
        // set UI
        if (!(dialog.getActivity() == null) && !dialog.getActivity().isFinishing()) {
            dialog.tvDoneDialogSticker.setVisibility(View.VISIBLE);
            dialog.tvDoneDialogSticker.setText(dialog.getString(R.string.dialog_text_download_pkg_done));
            dialog.txtTitleDownload.setText(dialog.getString(R.string.text_download_success));
            // su dung thu vien extract zip file offline
            ZipUtils.unzip(Constants.zipDir + fileName, Constants.extractDir);
            // mo khoa cho sticker vua duoc download
            DialogDownloadStickerInMenu.getCurrentPackage(dialog).setUnlock(true);
            dialog.viewpagerShowThumbStickerNew.setPagingEnabled(true);
            DialogDownloadStickerInMenu.setDownloadDone(dialog, true);
            DialogDownloadStickerInMenu.setDownloadFailed(dialog, false);
        }
    }

    /**
     * Resets the percent text, the bar and the stored percent to zero, marks the download failed
     * and offers a retry. All of this is skipped when dialog.getActivity() is null or finishing.
     */
    @Override
    public void onError(Error error) {
        if (!(dialog.getActivity() == null) && !dialog.getActivity().isFinishing()) {
            dialog.tvDoneDialogSticker.setVisibility(View.VISIBLE);
            dialog.tvPercentDialogSticker.setText(dialog.getString(R.string.text_zero_percent));
            dialog.progressPercentDialogSticker.setProgress(0);
            dialog.txtTitleDownload.setText(dialog.getString(R.string.text_check_connection));
            dialog.tvDoneDialogSticker.setText(dialog.getString(R.string.text_retry_download_pkg));
            DialogDownloadStickerInMenu.setPercent(dialog,0);
            DialogDownloadStickerInMenu.setDownloadFailed(dialog,true);
            DialogDownloadStickerInMenu.setDownloadDone(dialog,false);
            dialog.viewpagerShowThumbStickerNew.setPagingEnabled(true);
        }
    }
}
