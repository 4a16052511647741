package app.player;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * This class handles the scroll and onTap gestures
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    public Context context;
    public GestureCallback listener;

    /**
     * @param context         the context object
     * @param gestureListener the callback receiving the gestures
     */
    public GestureHandler(Context context, GestureCallback gestureListener) {
        this.context = context;
        this.listener = gestureListener;
    }

    /**
     * identifies the screen height
     *
     * @param context the context object
     * @return the integer value of the screen height
     */
    public final int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();

        // Without a WindowManager the metrics stay zero, so the vertical percent becomes infinite.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }

        return outMetrics.heightPixels;
    }

    /**
     * identifies the screen width
     *
     * @param context the context object
     * @return the integer value of the screen width
     */
    public final int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();

        // With a zero width, any touch right of x = 0 falls into the right zone.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }

        return outMetrics.widthPixels;
    }

    /**
     * The gesture detector class calls this method when a scroll has been detected
     *
     * @param e1        the first motion event
     * @param e2        the second motion event(move)
     * @param distanceX the distance along X axis
     * @param distanceY the distance along Y axis
     * @return a boolean value
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Measured from where the gesture started, not per event, so the callback repeats on every
        // move once past the threshold.
        float deltaX = e1.getRawX() - e2.getRawX();
        float deltaY = e1.getRawY() - e2.getRawY();

        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            // 60 raw pixels, not dp. A negative deltaX means the finger moved right, reported as
            // forward.
            if (Math.abs(deltaX) > 60) // for swipe
                listener.onHorizontalScroll(deltaX < 0);
        } else { // while scroll
            if (Math.abs(deltaY) > 60) {
                Log.i("ViewGestureListener", "deltaY->"+deltaY);
                // Zones compare the view-relative e1.getX() with the screen width, so they line up
                // only when the view spans the screen. Example: at 1080px wide, left is x < 216
                // and right is x > 864.
                if (e1.getX() < getScreenWidth(context) * 1.0 / 5.0) {
                    // Positive percent means an upward drag, since deltaY is start minus current.
                    listener.onVerticalScroll(deltaY / getScreenHeight(context), 1);
                } else if (e1.getX() > getScreenWidth(context) * 4.0 / 5.0) {
                    listener.onVerticalScroll(deltaY / getScreenHeight(context), 2);
                }
            }
        }
        // Every scroll is reported as consumed, even below the threshold.
        return true;
    }

    /**
     * The gesture detector class calls this method on a single tap
     *
     * @param e the motion event that is on single tap
     * @return a boolean value regarding the action status
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onTap();
        return true;
    }
}
