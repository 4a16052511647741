/*
 * Rebuilds LocalImage objects from a Parcel through LocalImage's Parcel constructor and makes
 * typed arrays of a given size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.LocalImage;

public final class LocalImageCreator implements Parcelable.Creator<LocalImage> {
    @Override
    public LocalImage createFromParcel(Parcel parcel) {
        return new LocalImage(parcel);
    }

    @Override
    public LocalImage[] newArray(int size) {
        return new LocalImage[size];
    }
}
