/*
 * Holds a video entry made of an id, a path, a title, an integer width, a selection flag and a
 * duration, and moves it through a Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, with duration last.
 */
package com.LorriLor.VideoSlideshow.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.VideoCreator;

public class Video implements Parcelable {

    public int id;

    public String path;

    public String title;

    /**
     * Starts at 0 in both constructors and changes only through setDuration or a Parcel read.
     */
    public long duration = 0;

    public int width;

    public boolean selected;

    public static final Creator<Video> CREATOR = new VideoCreator();

    public Video(int id, String path, String title, int width) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.width = width;
    }

    /**
     * Leaves id at its default of 0.
     */
    public Video(String path, String title, int width) {
        this.path = path;
        this.title = title;
        this.width = width;
    }

    public Video(Parcel in) {
        id = in.readInt();
        path = in.readString();
        title = in.readString();
        width = in.readInt();
        // selected is carried as one byte, and any nonzero value reads back as true.
        selected = in.readByte() != 0;
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeInt(width);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getWidth() {
        return width;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
