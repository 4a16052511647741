/*
 * Touch callback that treats any touch on its view as a back press and forwards it to the
 * activity's onBackPressed without checking the event's action.
 */
package font.manager;

import android.view.MotionEvent;
import android.view.View;

import common.callback.ActivityCallback;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class BackTouchListener implements ActivityCallback {
    public final FontsManagerActivity activity;

    public BackTouchListener(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
        activity.onBackPressed();
    }
}
