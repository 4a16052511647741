/*
 * Parcelable creator that rebuilds a LinePageIndicator.SavedState through its Parcel constructor
 * and makes arrays of the requested size, each slot null.
 */
package viewpager.indicator;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator;

public final class LineSavedStateCreator implements Parcelable.Creator<LinePageIndicator.SavedState> {
    @Override
    public LinePageIndicator.SavedState createFromParcel(Parcel in) {
        return new LinePageIndicator.SavedState(in);
    }

    @Override
    public LinePageIndicator.SavedState[] newArray(int size) {
        return new LinePageIndicator.SavedState[size];
    }
}
