/*
 * Host side of runs (not part of the app): the debug screen TestActivity, which no screen of the
 * app opens. A developer starts it from home, taps OK (success alert, closed by its button), then
 * FAIL (error alert).
 */
package host.jobs;

import android.app.Activity;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.LorriLor.VideoSlideshow.ui.activity.TestActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.robolectric.shadows.ShadowDialog;

import host.Job;
import host.Screens;

public class DebugScreen implements Job {

    @Override
    public void run(Activity home) throws Exception {
        Activity screen = Screens.start(new Intent(home, TestActivity.class));
        screen.findViewById(R.id.btn_test_ok).performClick();
        Screens.idle(300);
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("ALERT " + alert.getTitleText());
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Screens.idle(300);
        screen.findViewById(R.id.btn_test_fail).performClick();
        Screens.idle(300);
        System.out.println("ALERT " + ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }
}
