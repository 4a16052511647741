/*
 * Parcelable creator that rebuilds an UnderlinePageIndicator.SavedState through its Parcel
 * constructor and makes arrays of the requested size, each slot null.
 */
package viewpager.indicator;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.UnderlinePageIndicator;

public final class UnderlineSavedStateCreator implements Parcelable.Creator<UnderlinePageIndicator.SavedState> {
    @Override
    public UnderlinePageIndicator.SavedState createFromParcel(Parcel in) {
        return new UnderlinePageIndicator.SavedState(in);
    }

    @Override
    public UnderlinePageIndicator.SavedState[] newArray(int size) {
        return new UnderlinePageIndicator.SavedState[size];
    }
}
