/*
 * Parcelable creator that rebuilds a TitlePageIndicator.SavedState through its Parcel constructor
 * and makes arrays of the requested size, each slot null.
 */
package viewpager.indicator;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator;

public final class TitleSavedStateCreator implements Parcelable.Creator<TitlePageIndicator.SavedState> {
    @Override
    public TitlePageIndicator.SavedState createFromParcel(Parcel in) {
        return new TitlePageIndicator.SavedState(in);
    }

    @Override
    public TitlePageIndicator.SavedState[] newArray(int size) {
        return new TitlePageIndicator.SavedState[size];
    }
}
