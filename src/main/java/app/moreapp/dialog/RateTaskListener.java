package app.moreapp.dialog;

import androidx.annotation.NonNull;

import app.sizing.util.Logger;

import com.raltavan.fragment.MoreAppFullBannerDialog;

import e.j.c.m.f_2;

public class RateTaskListener implements e.j.b.b.m.c_2<Void> {

  private final int requestCode;
  private final f_2 task;
  private final MoreAppFullBannerDialog dialog;

  public RateTaskListener(MoreAppFullBannerDialog dialog_, f_2 task_, int requestCode_) {
    dialog = dialog_;
    task = task_;
    requestCode = requestCode_;
  }

  @Override
  public void a(@NonNull e.j.b.b.m.g_2<Void> task_result) throws NumberFormatException {
    // Ignored once the timeout has set the fetching flag. At that point data is already loading by
    // the fallback path.
    if (MoreAppFullBannerDialog.isFetching(dialog)) {
      return;
    }
    // Marking the ad as shown first makes a timeout that fires later clear fetching instead of
    // loading again.
    MoreAppFullBannerDialog.setAdShown(dialog, true);
    task.a();
    if (task_result.e()) {
      MoreAppFullBannerDialog.setReloadFlagState(dialog,
              (int) task.b(MoreAppFullBannerDialog.getReloadKey(dialog)));
      Logger.log("MoreAppFullBannerDialog",
              "TIMES CHANGED: " + MoreAppFullBannerDialog.getReloadFlag(dialog));
      // A reload value that differs from requestCode fetches banners anew. An equal value, or a
      // failed task, loads the existing data.
      if (MoreAppFullBannerDialog.getReloadFlag(dialog) != requestCode) {
        Logger.log("MoreAppFullBannerDialog", ">> REQUEST NEW...");
        MoreAppFullBannerDialog.fetchBannersFor(dialog);
      } else {
        MoreAppFullBannerDialog.callLoadData(dialog);
      }
    } else {
      Logger.log("MoreAppFullBannerDialog", "Task UNSUCCESSFUL: ");
      MoreAppFullBannerDialog.callLoadData(dialog);
    }
  }
}
