/*
 * Dispatcher task that dismisses the full banner dialog, clears its started flag and logs the
 * dismissal.
 */
package app.moreapp.dialog;

import lib.util.Dispatcher;
import app.util.Logger;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class BannerAdDismissCallback implements Dispatcher.DispatchTask {

    private final MoreAppFullBannerDialog dialog;

    public BannerAdDismissCallback(MoreAppFullBannerDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void execute() {
        // Proceeds when the dialog is both added and started, or when all apps are installed; a
        // dialog that isn't added but has all apps installed is still dismissed.
        if (!(dialog.isAdded() && MoreAppFullBannerDialog.isStarted(dialog))
                && !MoreAppFullBannerDialog.isAllInstalled(dialog)) {
            return;
        }

        try {
            dialog.dismiss();
            MoreAppFullBannerDialog.setStarted(dialog, false);
            Logger.log("MoreAppFullBannerDialog", "dismissDialog()");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
