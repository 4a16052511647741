// Stand-in for com.viewpagerindicator.TitlePageIndicator (ViewPagerIndicator, served only as an
// apklib). The app shows no title indicator: only the style constants that
// viewpager.indicator.TitleIndicatorStyleMap maps and the saved state that
// viewpager.indicator.TitleSavedStateCreator restores are here.
package com.viewpagerindicator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import viewpager.indicator.TitleSavedStateCreator;

public class TitlePageIndicator extends View {
    /**
     * Unlike the library's indicator, which draws the page titles, this stub reads no attributes
     * and draws nothing.
     */
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum IndicatorStyle {
        None, Triangle, Underline
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TitleSavedStateCreator();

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
