/*
 * Draws a yellow outline around one DecorText from VideoMaker's shared text list, scaling the
 * text's corner points from slideshow pixels to view pixels. indexAt maps the other way: it
 * divides a touch by the same scale and tests the texts. The selection is only an index into that
 * list, and onDraw skips it when it no longer fits the current list.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import app.video.render.VideoMaker;

import com.LorriLor.VideoSlideshow.model.DecorText;

import java.util.List;

/**
 * Lies over the text screen's preview: frames the selected one of the slideshow's texts
 * (VideoMaker's DecorTexts, placed in the slideshow's pixels) and finds the text under a tap.
 */
public class DecorTextLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * -1 means no outline is drawn.
     */
    private int selected = -1;

    public DecorTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFFFEB3B);
    }

    /** Square, as the preview under it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always equals the width from the spec, whatever the height spec asks.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public List<DecorText> getDecor() {
        return VideoMaker.getInstance().getTexts();
    }

    /** Text {@code index} was drawn anew: VideoMaker's scaled copy of it is dropped. */
    public void refreshDecor(int index) {
        VideoMaker.getInstance().textBitmaps.remove(index);
        invalidate();
    }

    public void setSelectedIndex(int index) {
        selected = index;
        invalidate();
    }

    /** The index of the text under the point ({@code x}, {@code y}) of this view, or -1. */
    public int indexAt(float x, float y) {
        // For example, a view width of 540 with baseWidth times scaleX of 1080 gives a scale of
        // 0.5, so a tap at (100, 40) tests slideshow point (200, 80).
        float scale = scale();
        Point point = new Point((int) (x / scale), (int) (y / scale));
        // Searches from the end, so when texts overlap the last one in the list wins.
        for (int i = getDecor().size() - 1; i >= 0; i--) {
            // A text counts as hit when hitTest returns anything other than 0.
            if (getDecor().get(i).hitTest(point) != 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers both no selection (-1) and an index left over after texts were removed from
        // VideoMaker.
        if (selected < 0 || selected >= getDecor().size()) {
            return;
        }
        float scale = scale();
        Point[] corners = getDecor().get(selected).getCorners();
        path.reset();
        // Every corner is scaled the same way, and close() adds the edge back to the first corner.
        path.moveTo(corners[0].x * scale, corners[0].y * scale);
        for (int i = 1; i < corners.length; i++) {
            path.lineTo(corners[i].x * scale, corners[i].y * scale);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /** View pixels per slideshow pixel. */
    private float scale() {
        return getWidth() / (VideoMaker.baseWidth * VideoMaker.getInstance().scaleX);
    }
}
