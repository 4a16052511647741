// Stand-in for com.viewpagerindicator.LinePageIndicator (ViewPagerIndicator, served only as an
// apklib). The app shows no line indicator: only the saved state that
// viewpager.indicator.LineSavedStateCreator restores is here.
package com.viewpagerindicator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import viewpager.indicator.LineSavedStateCreator;

public class LinePageIndicator extends View {
    /**
     * Draws nothing and reads no attributes, unlike the library's line indicator.
     */
    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new LineSavedStateCreator();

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
