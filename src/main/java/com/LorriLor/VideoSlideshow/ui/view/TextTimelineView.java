/*
 * Maps seconds to x in proportion to duration across the full width. The play position is a frame
 * count turned into seconds at 30 frames a second. A touch-down picks the handle nearer the
 * finger. Later events of the same gesture move only that handle and keep at least MIN_RANGE
 * seconds between the two. The listener hears the range only on lift.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import common.util.AppUtils;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Timeline of the text screen: the slideshow's length as a bar across the view, the selected
 * text's time range on it (seconds) with a handle at each end, and the play position. Dragging
 * moves the handle nearer the finger; the new range is reported when the finger lifts.
 */
public class TextTimelineView extends View {
    /**
     * Smallest gap in seconds kept between start and end while dragging.
     */
    private static final float MIN_RANGE = 0.5f;

    public interface RangeListener {
        void onRangeChanged(float start, float end);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barColor;
    private final int rangeColor;
    /**
     * Starts at 1 so x() does not divide by zero before setDuration is called.
     */
    private float duration = 1;
    private float start;
    private float end;
    private int frame;
    private boolean dragStart;
    private RangeListener listener;

    public TextTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barColor = AppUtils.getColor(context, R.color.color_text_time);
        rangeColor = AppUtils.getColor(context, R.color.color_text_click);
    }

    public void setDuration(float seconds) {
        duration = seconds;
        invalidate();
    }

    public void setRange(float start, float end) {
        this.start = start;
        this.end = end;
        invalidate();
    }

    public float getTimeStart() {
        return start;
    }

    public float getTimeEnd() {
        return end;
    }

    /** Moves the play position to {@code frame} (30 a second). */
    public void seekTo(int frame) {
        this.frame = frame;
        invalidate();
    }

    public void setRangeListener(RangeListener listener) {
        this.listener = listener;
    }

    private float x(float seconds) {
        // With a duration of 10 and a width of 500, 2.5 seconds maps to x = 125.
        return seconds / duration * getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(barColor);
        // Both the bar and the range fill the middle half of the height. Handles span the full
        // height and are 8 px wide.
        canvas.drawRect(0, h / 4, getWidth(), h * 3 / 4, paint);
        paint.setColor(rangeColor);
        canvas.drawRect(x(start), h / 4, x(end), h * 3 / 4, paint);
        canvas.drawRect(x(start) - 4, 0, x(start) + 4, h, paint);
        canvas.drawRect(x(end) - 4, 0, x(end) + 4, h, paint);
        paint.setColor(0xFFFFFFFF);
        // A 2 px play line. Frame 45 sits at 1.5 seconds.
        canvas.drawRect(x(frame / 30f) - 1, 0, x(frame / 30f) + 1, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The finger's x is turned into seconds and clamped to the range 0 to duration. With a
        // width of 500 and a duration of 10, x = 260 gives 5.2 seconds.
        float time = Math.max(0, Math.min(duration, event.getX() / getWidth() * duration));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Decided only on the down event. On a tie, the end handle moves.
            dragStart = Math.abs(time - start) < Math.abs(time - end);
        }
        if (dragStart) {
            // Start stays at least MIN_RANGE before end. With end at 4 and the finger at 3.8,
            // start becomes 3.5.
            start = Math.max(0, Math.min(time, end - MIN_RANGE));
        } else {
            // End stays at least MIN_RANGE after start and never passes duration.
            end = Math.min(duration, Math.max(time, start + MIN_RANGE));
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Called only when the finger lifts, never during the drag, so a range listener must
            // be set before the user touches the view.
            listener.onRangeChanged(start, end);
        }
        return true;
    }
}
