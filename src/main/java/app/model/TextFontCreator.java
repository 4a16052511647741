package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.TextFont;

/**
 * Parcelable creator that rebuilds a TextFont through its Parcel constructor.
 */
public final class TextFontCreator implements Parcelable.Creator<TextFont> {
    @Override
    public TextFont createFromParcel(Parcel source) {
        return new TextFont(source);
    }

    @Override
    public TextFont[] newArray(int size) {
        return new TextFont[size];
    }
}
