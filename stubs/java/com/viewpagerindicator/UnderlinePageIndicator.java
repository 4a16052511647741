// Stand-in for com.viewpagerindicator.UnderlinePageIndicator (ViewPagerIndicator, served only as
// an apklib). The app shows no underline indicator: only the fade state that
// viewpager.indicator.UnderlineHideRunnable / UnderlineShowRunnable read (through the library's
// static accessors) and the saved state that UnderlineSavedStateCreator restores are here.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import viewpager.indicator.IndicatorResources;
import viewpager.indicator.UnderlineHideRunnable;
import viewpager.indicator.UnderlineSavedStateCreator;

public class UnderlinePageIndicator extends View {
    /** A fade of 400 ms in 30 ms steps. */
    private static final int FADE_STEP = 0xFF / (400 / 30);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean fades;
    private final Runnable fadeRunnable = new UnderlineHideRunnable(this);

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fades = getResources().getBoolean(IndicatorResources.default_underline_indicator_fades);
        // The library takes the underline color from attributes; this stub always uses this one
        // color.
        paint.setColor(0xFF33B5E5);
    }

    /** Whether the underline fades out. */
    public static boolean getFades(UnderlinePageIndicator indicator) {
        return indicator.fades;
    }

    /** The underline paint. */
    public static Paint getPaint(UnderlinePageIndicator indicator) {
        return indicator.paint;
    }

    /** Alpha taken off per fade step. */
    public static int getFadeBy(UnderlinePageIndicator indicator) {
        // The argument is ignored and the step is fixed, whereas the library works it out from the
        // indicator's fade length, which can be set.
        return FADE_STEP;
    }

    /** The fade step runnable. */
    public static Runnable getFadeRunnable(UnderlinePageIndicator indicator) {
        return indicator.fadeRunnable;
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new UnderlineSavedStateCreator();

        int currentPage;

        public SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
