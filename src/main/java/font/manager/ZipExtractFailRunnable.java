/*
 * Runnable that shows the zip-extraction-failure toast. The activity it holds is not read.
 */
package font.manager;

import common.util.DataManager;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class ZipExtractFailRunnable implements Runnable {
    public final FontsManagerActivity activity;

    public ZipExtractFailRunnable(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DataManager.showToast(StringRes.zip_extract_fail);
    }
}
