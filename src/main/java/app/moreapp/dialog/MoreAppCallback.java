/*
 * Network callback for the exit dialog's more-apps request. On success with data, the list is
 * serialized to JSON with Gson and saved through the dialog, its entries are handed to the dialog,
 * and the size is logged. On failure the error goes to the dialog's handler and the more-apps
 * layout is hidden.
 */
package app.moreapp.dialog;

import android.view.View;

import app.util.Logger;

import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.raltavan.fragment.ExitAndAdsDialog;

public class MoreAppCallback extends NetworkCallback<NetResponse<ListMoreApp>> {

  private final ExitAndAdsDialog dialog;

  public MoreAppCallback(ExitAndAdsDialog dialog_) {
    dialog = dialog_;
  }

  @Override
  public void onSuccess(NetResponse<ListMoreApp> response) {
    ListMoreApp listMoreExitApps = response.getData();
    // An answer without data is taken as a failure. The list is saved as JSON before it is applied
    // to the dialog.
    if (listMoreExitApps == null) {
      // Because null data goes through onFailed, the more-apps layout is hidden here just as for a
      // real network failure.
      onFailed(new NetworkError(200, "no data"));
      return;
    }
    String jsonMoreApps = new Gson().toJson(listMoreExitApps);

    ExitAndAdsDialog.saveMoreAppsJson(dialog, jsonMoreApps);
    ExitAndAdsDialog.setMoreApps(dialog, listMoreExitApps.getListMoreApp());
    Logger.log("ExitAndAdsDialog", "MORE GAME SIZE: " + listMoreExitApps.getListMoreApp().size());

    Logger.log("ExitAndAdsDialog", "MORE LIST GAME EXIT AND ADS DIALOG");
  }

  @Override
  public void onFailed(NetworkError error) {
    // The error is reported first and the layout hidden second, on every failure path.
    ExitAndAdsDialog.handleError(dialog, "ExitAndAdsDialog", error);
    ExitAndAdsDialog.getMoreAppsLayout(dialog).setVisibility(View.GONE);
  }
}
