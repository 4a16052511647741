package app.moreapp.dialog;

import app.util.Logger;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class BannerTimeoutTask implements Runnable {

    private final MoreAppFullBannerDialog dialog;

    public BannerTimeoutTask(MoreAppFullBannerDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void run() {
        // If nothing has been shown by the timeout, set fetching so a late BannerTaskCompleteListener result
        // is dropped, then load data.
        if (!MoreAppFullBannerDialog.isAdShown(dialog)) {
            MoreAppFullBannerDialog.setFetching(dialog, true);
            Logger.log("MoreAppFullBannerDialog", "TIMES OUT");
            MoreAppFullBannerDialog.callLoadData(dialog);
        } else {
            MoreAppFullBannerDialog.setFetching(dialog, false);
        }
    }
}
