/*
 * Rebuilds DecorText objects from a Parcel through DecorText's Parcel constructor and makes typed
 * arrays of a given size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.DecorText;

public final class DecorTextCreator implements Parcelable.Creator<DecorText> {
    @Override
    public DecorText createFromParcel(Parcel source) {
        return new DecorText(source);
    }

    @Override
    public DecorText[] newArray(int size) {
        return new DecorText[size];
    }
}
