/*
 * Callback type for presses: setTouchListener passes the view and the ACTION_UP event that ended
 * the press.
 */
package common.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the presses that AppUtils.setTouchListener reports for a view.
 */
public interface ActivityCallback {

    void onViewTouch(View view, MotionEvent event);
}
