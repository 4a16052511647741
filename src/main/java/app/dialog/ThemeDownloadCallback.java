package app.dialog;

import android.view.View;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadThemeMenu;
import com.tikevideo.videosmaker.videoeditor.R;

import app.config.Constants;
import app.video.render.ThemeUtils;
import font.manager.ZipUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * The views are updated only while dialog.getActivity() is non-null and not finishing. The unzip,
 * flags and save always run, so a closed screen still records the theme.
 */
public class ThemeDownloadCallback implements OnDownloadListener {
    public final DialogDownLoadThemeMenu dialog;
    public final String fileName;

    public ThemeDownloadCallback(DialogDownLoadThemeMenu dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        // set UI
        if (!(dialog.getActivity() == null) && !dialog.getActivity().isFinishing()) {
            dialog.tvDoneDialogTheme.setVisibility(View.VISIBLE);
            dialog.tvDoneDialogTheme.setText(dialog.getString(R.string.dialog_text_download_pkg_done));
            dialog.txtTitleDownload.setText(dialog.getString(R.string.text_download_success));
        }
        // su dung thu vien extract zip file offline
        ZipUtils.unzip(Constants.zipDir + fileName, Constants.extractDir);
        // Done and failed are always set as opposite values.
        DialogDownLoadThemeMenu.setDownloadDone(dialog, true);
        DialogDownLoadThemeMenu.setDownloadFailed(dialog, false);
        ThemeUtils.reloadTheme(DialogDownLoadThemeMenu.getThemeItem(dialog));
        DialogDownLoadThemeMenu.getThemeItem(dialog).setDownloaded(true);
        // saveTheme runs after setDownloaded(true), so the stored item carries the downloaded
        // flag.
        ThemeUtils.saveTheme(DialogDownLoadThemeMenu.getThemeItem(dialog));
    }

    /**
     * Resets the percent text and the bar to zero and relabels tvDoneDialogTheme as retry. The
     * failure flags are set even if the views are skipped.
     */
    @Override
    public void onError(Error error) {
        // neu download loi thi cho phep download lai
        if (!(dialog.getActivity() == null) && !dialog.getActivity().isFinishing()) {
            dialog.tvDoneDialogTheme.setVisibility(View.VISIBLE);
            dialog.tvPercentDialogTheme.setText(dialog.getString(R.string.text_zero_percent));
            dialog.progressPercentDialogTheme.setProgress(0);
            dialog.txtTitleDownload.setText(dialog.getString(R.string.text_check_connection));
            dialog.tvDoneDialogTheme.setText(dialog.getString(R.string.text_retry_download_pkg));
        }
        DialogDownLoadThemeMenu.setDownloadFailed(dialog, true);
        DialogDownLoadThemeMenu.setDownloadDone(dialog, false);
    }
}
