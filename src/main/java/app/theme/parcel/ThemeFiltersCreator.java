/*
 * Parcelable.Creator for ThemeFilters. createFromParcel hands the Parcel to the ThemeFilters
 * constructor, and newArray allocates an array of nulls of the given size.
 */
package app.theme.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeFilters;

public final class ThemeFiltersCreator implements Parcelable.Creator<ThemeFilters> {
    @Override
    public ThemeFilters createFromParcel(Parcel source) {
        return new ThemeFilters(source);
    }

    @Override
    public ThemeFilters[] newArray(int size) {
        return new ThemeFilters[size];
    }
}
