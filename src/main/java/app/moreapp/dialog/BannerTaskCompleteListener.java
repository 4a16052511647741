/*
 * Finishes a remote-config fetch for the full banner dialog. It steps aside if the timeout path
 * already took over, otherwise marks the ad shown and activates the values. It then chooses
 * between refetching banners and loading existing data. All state is shared with the dialog
 * through its static accessors.
 */
package app.moreapp.dialog;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.raltavan.fragment.MoreAppFullBannerDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BannerTaskCompleteListener implements OnCompleteListener<Void> {

  /**
   * Reload value the caller already holds; a fetched value equal to it means nothing changed.
   */
  private final int requestTimes;
  private final FirebaseRemoteConfig config;
  private final MoreAppFullBannerDialog dialog;

  public BannerTaskCompleteListener(MoreAppFullBannerDialog dialog, FirebaseRemoteConfig config, int requestTimes) {
    this.dialog = dialog;
    this.config = config;
    this.requestTimes = requestTimes;
  }

  @Override
  public void onComplete(@NonNull Task<Void> task) throws NumberFormatException {
    // Ignored once the timeout has set the fetching flag. At that point data is already loading by
    // the fallback path.
    if (MoreAppFullBannerDialog.isFetching(dialog)) {
      // Returning here leaves the ad-shown flag and the config untouched.
      return;
    }
    // Marking the ad as shown first makes a timeout that fires later clear fetching instead of
    // loading again.
    MoreAppFullBannerDialog.setAdShown(dialog, true);
    config.activate();
    // Only a successful task is read for a new reload value; on failure the dialog's reload flag
    // stays as it was.
    if (task.isSuccessful()) {
      MoreAppFullBannerDialog.updateReloadFlag(dialog,
              (int) config.getLong(MoreAppFullBannerDialog.getReloadKey(dialog)));
      Logger.log("MoreAppFullBannerDialog",
              "TIMES CHANGED: " + MoreAppFullBannerDialog.getReloadFlag(dialog));
      // A reload value that differs from requestTimes fetches banners anew. An equal value, or a
      // failed task, loads the existing data.
      if (MoreAppFullBannerDialog.getReloadFlag(dialog) != requestTimes) {
        // For example, a fetched reload value of 4 against requestTimes 3 logs and calls
        // fetchBanners, while 3 against 3 goes to callLoadData.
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
