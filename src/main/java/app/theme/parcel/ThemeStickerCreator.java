/*
 * Parcelable.Creator for ThemeSticker. createFromParcel calls the Parcel constructor, and newArray
 * returns an empty-slot array of the requested size.
 */
package app.theme.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeSticker;

public final class ThemeStickerCreator implements Parcelable.Creator<ThemeSticker> {
    @Override
    public ThemeSticker createFromParcel(Parcel source) {
        return new ThemeSticker(source);
    }

    @Override
    public ThemeSticker[] newArray(int size) {
        return new ThemeSticker[size];
    }
}
