/*
 * Draws the decoration for a row of tab title views: a border along the full bottom edge, a thick
 * indicator under the selected tab, and vertical dividers between tabs. setScrollPosition stores
 * the selected index and how far the pager has scrolled toward the next tab. onDraw uses that
 * fraction to slide the indicator and blend its color. Colors come from the custom TabColorizer
 * when one is set, otherwise from the built-in SimpleTabColorizer, whose color arrays repeat by
 * position.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.LorriLor.VideoSlideshow.ui.view.SlidingTabLayout;

public class SlidingTabStrip extends LinearLayout {

    /**
     * An alpha of 0x26 out of 0xFF, about 15% opacity, applied to the theme foreground for the
     * default border.
     */
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = (byte) 0x26;

    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;

    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;

    public final int defaultBottomBorderColor;

    public final Paint dividerPaint;
    public final float dividerHeight;

    /**
     * Set only by setScrollPosition. positionOffset is the fraction of the way toward the next
     * tab, where 0 means the pager rests exactly on selectedPosition.
     */
    public int selectedPosition;
    public float positionOffset;

    public SlidingTabLayout.TabColorizer customTabColorizer;
    public final SimpleTabColorizer defaultTabColorizer;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so the flag must be cleared for the indicator and
        // dividers to be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // The theme foreground color is the base for the default border and divider colors. Only
        // its RGB is kept, and its alpha is replaced.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        defaultBottomBorderColor = setColorAlpha(themeForegroundColor,
                DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);

        defaultTabColorizer = new SimpleTabColorizer();
        // A single opaque indicator color, so every tab position gets the same color until the
        // colors are replaced.
        defaultTabColorizer.setIndicatorColors(0xFF33B5E5);
        defaultTabColorizer.setDividerColors(setColorAlpha(themeForegroundColor,
                (byte) 0x20));

        // 2dp for the border and 8dp for the indicator, truncated to whole pixels; at density 3.0
        // these are 6 and 24 pixels.
        bottomBorderThickness = (int) (2.0f * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        selectedIndicatorThickness = (int) (8.0f * density);
        selectedIndicatorPaint = new Paint();

        // A fraction of the strip's height; onDraw clamps it to the range 0 to 1.
        dividerHeight = 0.5f;
        dividerPaint = new Paint();
        // A 1dp stroke truncated to whole pixels. A density below 1 gives 0, which Paint draws as
        // a hairline.
        dividerPaint.setStrokeWidth((int) (density * 1.0f));
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Setting explicit colors drops any custom colorizer, so the default colorizer and these
        // colors take effect.
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    public void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code
     * alpha} value.
     */
    public static int setColorAlpha(int color, byte alpha) {
        // Keeps the RGB channels and replaces the alpha; for example, 0xFF000000 with alpha 0x26
        // becomes 0x26000000.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        // Blends each channel by weight: ratio 0.25 with reds 200 and 40 gives 200*0.25 + 40*0.75
        // = 80. The result is always opaque because Color.rgb is used.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // The modulo makes the colors repeat: with two colors, positions 0, 2 and 4 get the
            // first one. An empty array makes the modulo divide by zero and throw
            // ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        // Clamp the divider height to [0, 1] and convert it to pixels of the strip height
        final float clampedDividerHeight
                = Math.min(Math.max(0f, dividerHeight), 1f);
        // For a strip 48 pixels high with the 0.5 fraction, dividers are 24 pixels tall and
        // centred from 12 to 36.
        final int dividerHeightPixels = (int) (clampedDividerHeight * height);

        SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        if (childCount > 0) {
            // selectedPosition must be a valid child index; the only guard here is against having
            // no children at all.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The indicator moves only while scrolling toward a tab that exists, so on the last
            // tab it stays put.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is passed first, so an offset of 1 gives the next tab's color and
                    // an offset of 0 keeps the current tab's color.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // The edges are interpolated linearly: a current left of 0, a next left of 100 and
                // an offset of 0.3 give 30.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }
            selectedIndicatorPaint.setColor(color);

            // The border is drawn after the indicator, so it paints over the bottom 2dp of the
            // indicator where the two overlap.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPixels) / 2;
        // Draws one divider at the right edge of each tab except the last, so there are none with
        // one tab or with no tabs.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPixels, dividerPaint);
        }
    }
}
