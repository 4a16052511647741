package app.ui.listener;

import app.sizing.util.DataManager;

import com.LorriLor.VideoSlideshow.ui.activity.TestActivity;

import d.a.a.n_2;

/**
 * Dismisses the dialog and shows a toast only while the activity is not finishing.
 */
public class TestDialogClickListener implements n_2.a_2 {
    private final TestActivity activity;

    public TestDialogClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(n_2 dialog) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
            DataManager.showToast("CLICK OK");
        }
    }
}
