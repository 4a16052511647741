/*
 * Rebuilds Decor objects from a Parcel through Decor's Parcel constructor and makes typed arrays
 * of a given size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.Decor;

public final class DecorCreator implements Parcelable.Creator<Decor> {
    @Override
    public Decor createFromParcel(Parcel source) {
        return new Decor(source);
    }

    @Override
    public Decor[] newArray(int size) {
        return new Decor[size];
    }
}
