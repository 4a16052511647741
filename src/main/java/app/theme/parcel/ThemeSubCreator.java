/*
 * Parcelable.Creator that reads a ThemeSub back through its Parcel constructor. newArray allocates
 * a ThemeSub array whose entries start as null.
 */
package app.theme.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeSub;

public final class ThemeSubCreator implements Parcelable.Creator<ThemeSub> {
    @Override
    public ThemeSub createFromParcel(Parcel source) {
        return new ThemeSub(source);
    }

    @Override
    public ThemeSub[] newArray(int size) {
        return new ThemeSub[size];
    }
}
