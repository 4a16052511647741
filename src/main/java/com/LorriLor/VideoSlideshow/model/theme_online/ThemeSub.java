/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * which keeps the two in step, and describeContents returns 0 because no file descriptors are
 * written.
 */
package com.LorriLor.VideoSlideshow.model.theme_online;

import android.os.Parcel;
import android.os.Parcelable;

import app.theme.parcel.ThemeSubCreator;

import io.realm.RealmObject;

/**
 * Realm model of a theme subtitle entry, Parcelable so it can travel inside a ThemeOnline. Nothing
 * reads a subtitle's content, so it holds no fields; Gson skips the JSON keys of an entry.
 */
public class ThemeSub extends RealmObject implements Parcelable {
    /**
     * Parcel uses the static CREATOR to rebuild the object; ThemeSubCreator supplies it.
     */
    public static final Creator<ThemeSub> CREATOR = new ThemeSubCreator();

    public void writeToParcel(Parcel dest, int flags) {
    }

    public int describeContents() {
        return 0;
    }

    public ThemeSub(Parcel in) {
    }

    /**
     * Realm and Gson both use this public no-argument constructor.
     */
    public ThemeSub() {
    }
}
