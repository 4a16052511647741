/*
 * Describes a font by name, bold flag and file path, and carries it through a Parcel the same way
 * DecorText carries its font.
 */
package com.LorriLor.VideoSlideshow.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.TextFontCreator;

public class TextFont implements Parcelable {

    public String fontName;
    public boolean bold;
    public String filePath;

    public static final Parcelable.Creator<TextFont> CREATOR = new TextFontCreator();

    public TextFont(String fontName, boolean bold, String filePath) {
        this.fontName = fontName;
        this.bold = bold;
        this.filePath = filePath;
    }

    public TextFont(Parcel in) {
        // The order matches writeToParcel: name, then bold as one byte (nonzero means true), then
        // file path.
        fontName = in.readString();
        bold = in.readByte() != 0;
        filePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontName);
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return fontName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
