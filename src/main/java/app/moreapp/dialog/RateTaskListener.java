package app.moreapp.dialog;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.raltavan.fragment.MoreAppFullBannerDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RateTaskListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

  private final int requestCode;
  private final FirebaseRemoteConfig task;
  private final MoreAppFullBannerDialog dialog;

  public RateTaskListener(MoreAppFullBannerDialog dialog_, FirebaseRemoteConfig task_, int requestCode_) {
    dialog = dialog_;
    task = task_;
    requestCode = requestCode_;
  }

  @Override
  public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task_result) throws NumberFormatException {
    // Ignored once the timeout has set the fetching flag. At that point data is already loading by
    // the fallback path.
    if (MoreAppFullBannerDialog.isFetching(dialog)) {
      return;
    }
    // Marking the ad as shown first makes a timeout that fires later clear fetching instead of
    // loading again.
    MoreAppFullBannerDialog.setAdShown(dialog, true);
    task.activate();
    if (task_result.isSuccessful()) {
      MoreAppFullBannerDialog.updateReloadFlag(dialog,
              (int) task.getLong(MoreAppFullBannerDialog.getReloadKey(dialog)));
      Logger.log("MoreAppFullBannerDialog",
              "TIMES CHANGED: " + MoreAppFullBannerDialog.getReloadFlag(dialog));
      // A reload value that differs from requestCode fetches banners anew. An equal value, or a
      // failed task, loads the existing data.
      if (MoreAppFullBannerDialog.getReloadFlag(dialog) != requestCode) {
        Logger.log("MoreAppFullBannerDialog", ">> REQUEST NEW...");
        MoreAppFullBannerDialog.fetchBanners(dialog);
      } else {
        MoreAppFullBannerDialog.callLoadData(dialog);
      }
    } else {
      Logger.log("MoreAppFullBannerDialog", "Task UNSUCCESSFUL: ");
      MoreAppFullBannerDialog.callLoadData(dialog);
    }
  }
}
