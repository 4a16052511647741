/*
 * Parcelable creator for Video; all reading is done by Video's Parcel constructor, so the field
 * order there has to match the order Video writes.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.LorriLor.VideoSlideshow.model.Video;

/**
 * Rebuilds a Video from a Parcel. newArray returns an array whose entries are all null.
 */
public final class VideoCreator implements Parcelable.Creator<Video> {
    @Override
    public Video createFromParcel(Parcel parcel) {
        return new Video(parcel);
    }

    @Override
    public Video[] newArray(int size) {
        return new Video[size];
    }
}
