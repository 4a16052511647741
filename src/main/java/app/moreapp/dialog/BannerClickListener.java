/*
 * Handles a tap on the full banner: it notifies the dialog's listener, opens the banner's target
 * and then runs the dialog's dismiss routine.
 */
package app.moreapp.dialog;

import android.text.TextUtils;
import android.view.View;

import common.util.AppUtils;

import com.bazooka.networklibs.core.model.MoreAppFullBanner;
import com.raltavan.fragment.MoreAppFullBannerDialog;

public class BannerClickListener implements View.OnClickListener {

  private final MoreAppFullBanner banner;
  private final MoreAppFullBannerDialog dialog;

  public BannerClickListener(MoreAppFullBannerDialog dialog_, MoreAppFullBanner banner_) {
    dialog = dialog_;
    banner = banner_;
  }

  @Override
  public void onClick(View v) {
    // The listener is optional; when present it gets the banner's name and package before anything
    // is launched.
    if (MoreAppFullBannerDialog.getListener(dialog) != null) {
      MoreAppFullBannerDialog.getListener(dialog).onAppOpened(banner.getName(), banner.getPackageName());
    }

    String urlTarget = banner.getUrlTarget();

    // A null or empty target URL means the banner's package is launched instead; otherwise the URL
    // is opened.
    if (TextUtils.isEmpty(urlTarget)) {
      AppUtils.launchPackage(dialog.getContext(), banner.getPackageName());
    } else {
      AppUtils.openUrl(dialog.getContext(), urlTarget);
    }

    MoreAppFullBannerDialog.callDismissDialog(dialog);
  }
}
