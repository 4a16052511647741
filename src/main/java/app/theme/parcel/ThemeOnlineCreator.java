/*
 * Parcelable.Creator for ThemeOnline. Unparceling is delegated to the ThemeOnline Parcel
 * constructor, and newArray creates an array of nulls sized as asked.
 */
package app.theme.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

public final class ThemeOnlineCreator implements Parcelable.Creator<ThemeOnline> {
    @Override
    public ThemeOnline createFromParcel(Parcel source) {
        return new ThemeOnline(source);
    }

    @Override
    public ThemeOnline[] newArray(int size) {
        return new ThemeOnline[size];
    }
}
