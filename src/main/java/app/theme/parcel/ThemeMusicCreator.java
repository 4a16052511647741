/*
 * Parcelable.Creator that restores a ThemeMusic by passing the Parcel to its constructor. newArray
 * gives an all-null array of the requested length.
 */
package app.theme.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeMusic;

public final class ThemeMusicCreator implements Parcelable.Creator<ThemeMusic> {
    @Override
    public ThemeMusic createFromParcel(Parcel source) {
        return new ThemeMusic(source);
    }

    @Override
    public ThemeMusic[] newArray(int size) {
        return new ThemeMusic[size];
    }
}
