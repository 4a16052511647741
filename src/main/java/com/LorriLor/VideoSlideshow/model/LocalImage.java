/*
 * Holds an image entry, made of a Uri, a path, a name and a selection flag, and writes and reads
 * these through a Parcel in one fixed order.
 */
package com.LorriLor.VideoSlideshow.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.LocalImageCreator;

public class LocalImage implements Parcelable {

    public Uri uri;

    public String path;

    public String name;

    public boolean selected;

    public static final Creator<LocalImage> CREATOR = new LocalImageCreator();

    /**
     * Leaves every reference null and selected false until the setters are called.
     */
    public LocalImage() {
    }

    public LocalImage(Parcel in) {
        // Reads in the order writeToParcel writes: uri, path, name, then selected as one byte,
        // where any nonzero value means true.
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        name = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
