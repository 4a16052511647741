/*
 * Maps each touch into slideshow units by dividing by width / baseWidth, then lets Decor.hitTest
 * decide what the touch is on. ACTION_DOWN fixes the mode and the selection, ACTION_MOVE applies
 * them using the step from the previous event, and ACTION_UP reports the last change. setDecors
 * must run before any touch or draw, because both read the list and the listener. The list belongs
 * to the caller and is edited in place.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ui.widget.DrawViewRefreshTask;
import app.ui.widget.VideoDoubleTapListener;
import app.video.render.VideoMaker;

import com.LorriLor.VideoSlideshow.model.Decor;

import java.util.List;

/**
 * Editing layer over the preview: a touch selects the top decor under it; dragging inside moves
 * it, dragging its corner 2 handle rotates and scales it (Decor.resizeTo), a tap on its corner 0
 * handle removes it. Only the selected decor's frame and handles are drawn here: the decors
 * themselves are drawn by the preview. Decors are placed in the slideshow's size (VideoMaker's
 * baseWidth), which the view shows scaled to its own. Redraws of the preview while dragging come at most every
 * 33 ms (DrawViewRefreshTask).
 */
public class CustomDrawView extends View {
    /** Changes to the decors and double taps on one. */
    public interface OnDecorEditListener {
        void onDecorChanged();

        void onDecorDoubleTap(int index);
    }

    /**
     * Both paints are anti-aliased. framePaint is a 3-unit white outline; handlePaint keeps the
     * default fill and is recoloured for each handle in onDraw.
     */
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final DrawViewRefreshTask refreshTask = new DrawViewRefreshTask(this);
    private List<Decor> decors;
    private OnDecorEditListener editListener;
    /**
     * -1 means no selection: onDraw draws nothing, and a down only searches for a decor.
     */
    private int selectedIndex = -1;
    /** What the touch acts on: Decor.hitTest's 1 (move), 3 (rotate and scale), else nothing. */
    private int touchMode;
    /**
     * The previous event's point in slideshow units. ACTION_MOVE moves the decor by the
     * difference.
     */
    private int lastX;
    private int lastY;
    /**
     * While true, the next move may notify the listener; it is cleared when it does.
     */
    private boolean redrawNeeded = true;

    public CustomDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new VideoDoubleTapListener(this));
    }

    public void setDecors(List<Decor> decors, OnDecorEditListener listener) {
        this.decors = decors;
        this.editListener = listener;
    }

    public void select(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedIndex == -1) {
            return;
        }
        // Scaling first puts the corners, the stroke and the 16-unit handle radius all in
        // slideshow units. For example, a view half as wide as baseWidth draws the 3-unit stroke
        // as 1.5 px.
        canvas.scale(scale(), scale());
        // The four corners are joined in order 0, 1, 2, 3, and the path closes back to 0.
        Point[] corners = decors.get(selectedIndex).getCorners();
        Path frame = new Path();
        frame.moveTo(corners[0].x, corners[0].y);
        for (int i = 1; i < 4; i++) {
            frame.lineTo(corners[i].x, corners[i].y);
        }
        frame.close();
        canvas.drawPath(frame, framePaint);
        handlePaint.setColor(Color.RED);
        // Red marks corner 0, the remove handle. Green marks corner 2, the rotate and scale
        // handle.
        canvas.drawCircle(corners[0].x, corners[0].y, 16, handlePaint);
        handlePaint.setColor(Color.GREEN);
        canvas.drawCircle(corners[2].x, corners[2].y, 16, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the switch, so double taps are found whatever the
        // mode.
        gestureDetector.onTouchEvent(event);
        // View pixels are divided by the scale and truncated. For example, with scale 0.5 a touch
        // at x 100 becomes 200.
        Point point = new Point((int) (event.getX() / scale()), (int) (event.getY() / scale()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With no selection nothing is hit-tested here, so the touch can only pick a
                // decor.
                touchMode = selectedIndex == -1 ? 0 : decors.get(selectedIndex).hitTest(point);
                // A 4 from hitTest removes the selected decor at once and leaves no mode for the
                // rest of the gesture.
                if (touchMode == 4) {
                    decors.remove(selectedIndex);
                    selectedIndex = -1;
                    touchMode = 0;
                } else if (touchMode != 3) {
                    selectedIndex = -1;
                    // The search runs from the end of the list, so the last decor wins, and it
                    // stops at the first hit.
                    for (int i = decors.size() - 1; i >= 0 && selectedIndex == -1; i--) {
                        if (decors.get(i).hitTest(point) != 0) {
                            selectedIndex = i;
                        }
                    }
                    touchMode = selectedIndex == -1 ? 0 : 1;
                }
                invalidate();
                // The listener is told on every down, even when the selection did not change.
                editListener.onDecorChanged();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    Decor decor = decors.get(selectedIndex);
                    // The decor moves by the step since the last event, so it keeps its offset to
                    // the finger. For example, lastX 200 and x 210 add 10 to centerX.
                    decor.setCenterX(decor.getCenterX() + point.x - lastX);
                    decor.setCenterY(decor.getCenterY() + point.y - lastY);
                } else if (touchMode == 3) {
                    decors.get(selectedIndex).resizeTo(point);
                }
                invalidate();
                // invalidate still runs on every move, so the frame follows the finger while the
                // listener is called at most once per 33 ms window.
                if (touchMode != 0 && redrawNeeded) {
                    redrawNeeded = false;
                    editListener.onDecorChanged();
                    postDelayed(refreshTask, 33);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A final call on up makes sure the last moves, which may have fallen inside a
                // throttle window, reach the listener.
                if (touchMode != 0) {
                    editListener.onDecorChanged();
                }
                break;
            default:
                break;
        }
        // The point is stored for every action, including down, so the first move measures from
        // the down point.
        lastX = point.x;
        lastY = point.y;
        // Always returns true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private float scale() {
        // The number of view pixels per slideshow unit.
        return (float) getWidth() / VideoMaker.baseWidth;
    }

    public static void setRedrawNeeded(CustomDrawView view, boolean redrawNeeded) {
        view.redrawNeeded = redrawNeeded;
    }

    public static int getSelectedIndex(CustomDrawView view) {
        return view.selectedIndex;
    }

    public static List<Decor> getDecors(CustomDrawView view) {
        return view.decors;
    }

    public static OnDecorEditListener getEditListener(CustomDrawView view) {
        return view.editListener;
    }
}
