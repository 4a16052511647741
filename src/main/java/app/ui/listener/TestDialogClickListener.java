/*
 * SweetAlert confirm handler for the test screen. Unless the activity is finishing, it dismisses
 * the dialog and shows a toast; on a finishing activity the click does nothing.
 */
package app.ui.listener;

import common.util.DataManager;

import com.LorriLor.VideoSlideshow.ui.activity.TestActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class TestDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final TestActivity activity;

    public TestDialogClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
            DataManager.showToast("CLICK OK");
        }
    }
}
