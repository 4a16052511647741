/*
 * Maps a time in seconds onto a track inset by THUMB at each end, draws the range with two round
 * thumbs and labels of one decimal place, and lets a touch drag the thumb nearer to it. The thumb
 * is chosen on the down event. The two thumbs may meet but never cross. setDuration must come
 * before the first touch, because it also sets the listener that is called on lift.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Start / end time bar of a sticker over the slideshow's length in seconds: a touch moves the
 * nearer of the two thumbs; the listener hears the range when the touch ends.
 */
public class TimeRangeBar extends View {
    public interface OnRangeChangeListener {
        void onRangeChanged(float start, float end);
    }

    /**
     * Thumb radius in pixels. It is also the inset at both ends, so thumbs at 0 and at duration
     * are drawn whole.
     */
    private static final int THUMB = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;
    /**
     * Starts at 1 so toX does not divide by zero before setDuration is called.
     */
    private float duration = 1;
    private float startTime;
    private float endTime;
    private boolean movingStart;

    public TimeRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24);
    }

    /**
     * Sets duration and listener together and does not redraw. A later setStartTime or setEndTime
     * triggers the redraw.
     */
    public void setDuration(float duration, OnRangeChangeListener listener) {
        this.duration = duration;
        this.listener = listener;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
        invalidate();
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
        invalidate();
    }

    private float toX(float time) {
        // With a width of 524 and a duration of 20, the track is 500 px wide, so 5 seconds maps to
        // 12 + 125 = 137.
        return THUMB + time / duration * (getWidth() - 2 * THUMB);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.GRAY);
        canvas.drawLine(toX(0), y, toX(duration), y, paint);
        paint.setColor(Color.rgb(0xFF, 0x40, 0x81));
        canvas.drawLine(toX(startTime), y, toX(endTime), y, paint);
        canvas.drawCircle(toX(startTime), y, THUMB, paint);
        canvas.drawCircle(toX(endTime), y, THUMB, paint);
        paint.setColor(Color.WHITE);
        // The start label sits above the line and the end label below it, so the two stay readable
        // when the thumbs are close. Both use a US locale so the decimal mark is always a dot.
        canvas.drawText(String.format(Locale.US, "%.1f s", startTime), toX(startTime) - THUMB, y - THUMB - 4, paint);
        canvas.drawText(String.format(Locale.US, "%.1f s", endTime), toX(endTime) - THUMB, y + THUMB + 24, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse of toX, clamped to the range 0 to duration. In the example above, x = 137
        // gives 5 seconds.
        float time = Math.max(0, Math.min(duration, (event.getX() - THUMB) / (getWidth() - 2 * THUMB) * duration));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // getActionMasked drops the pointer index bits of the action. On a tie, the end thumb
            // moves.
            movingStart = Math.abs(time - startTime) < Math.abs(time - endTime);
        }
        if (movingStart) {
            // Each thumb stops at the other, so the range can shrink to zero length but cannot
            // turn around.
            startTime = Math.min(time, endTime);
        } else {
            endTime = Math.max(time, startTime);
        }
        invalidate();
        // The listener is called only on lift and without a null check.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onRangeChanged(startTime, endTime);
        }
        return true;
    }
}
