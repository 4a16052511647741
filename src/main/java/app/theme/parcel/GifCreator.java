/*
 * Parcelable.Creator that rebuilds a Gif through its Parcel constructor. newArray returns an array
 * of the requested size with every entry null.
 */
package app.theme.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.theme_online.Gif;

public final class GifCreator implements Parcelable.Creator<Gif> {
    @Override
    public Gif createFromParcel(Parcel source) {
        return new Gif(source);
    }

    @Override
    public Gif[] newArray(int size) {
        return new Gif[size];
    }
}
