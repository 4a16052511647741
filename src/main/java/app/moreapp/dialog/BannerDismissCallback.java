/*
 * Dispatcher task whose only work, when executed, is to pass the held full banner dialog to
 * MoreAppFullBannerDialog.callDismissDialog.
 */
package app.moreapp.dialog;

import lib.util.Dispatcher;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class BannerDismissCallback implements Dispatcher.DispatchTask {

    private final MoreAppFullBannerDialog dialog;

    public BannerDismissCallback(MoreAppFullBannerDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void execute() {
        MoreAppFullBannerDialog.callDismissDialog(dialog);
    }
}
