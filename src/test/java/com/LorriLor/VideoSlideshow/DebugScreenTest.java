/*
 * Drives the debug screen's two buttons. The OK button must raise a success alert whose confirm
 * button closes it and shows a toast. The fail button must raise an error alert that stays up.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.LorriLor.VideoSlideshow.ui.activity.TestActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    @Test
    public void buttonsShowSuccessAndErrorAlertsThatCloseOnOk() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();

        screen.findViewById(R.id.btn_test_ok).performClick();
        // getLatestDialog returns the most recently shown dialog, so each read has to follow its
        // own button's click.
        SweetAlertDialog success = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, success.getAlertType());
        success.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The dismissal and the toast are posted to the main looper; without running it, isShowing
        // would still report true and no toast would exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(success.isShowing());
        assertEquals("CLICK OK", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_test_fail).performClick();
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, error.getAlertType());
        assertTrue(error.isShowing());
    }
}
