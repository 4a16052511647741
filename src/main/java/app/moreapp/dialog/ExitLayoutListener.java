/*
 * One-shot global layout listener that stores the exit dialog's root layout width and height once
 * measured, logs them, and then tells the dialog its root size is ready.
 */
package app.moreapp.dialog;

import android.view.ViewTreeObserver;

import common.util.AppUtils;
import app.util.Logger;

import com.raltavan.fragment.ExitAndAdsDialog;

public class ExitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  private final ExitAndAdsDialog dialog;

  public ExitLayoutListener(ExitAndAdsDialog dialog_) {
    dialog = dialog_;
  }

  public void onGlobalLayout() {
    // Both sizes are stored before onRootSizeReady runs, so that call can read them.
    ExitAndAdsDialog.setRootWidth(dialog, ExitAndAdsDialog.getRootLayout(dialog).getWidth());
    ExitAndAdsDialog.setRootHeight(dialog, ExitAndAdsDialog.getRootLayout(dialog).getHeight());
    Logger.log(
            "ExitAndAdsDialog",
            "GET ROOT HEIGHT WIDTH FOR ROOTVIEW: "
                    + ExitAndAdsDialog.getRootHeight(dialog)
                    + ";"
                    + ExitAndAdsDialog.getRootWidth(dialog));
    ExitAndAdsDialog.onRootSizeReady(dialog);
    // Removing itself after the first pass means onRootSizeReady runs once and later layouts don't
    // change the stored size.
    AppUtils.removeOnGlobalLayoutListener(ExitAndAdsDialog.getRootLayout(dialog), this);
  }
}
