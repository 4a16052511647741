/*
 * Stores one theme filter entry, an integer id and a type string, as a Realm object that can also
 * be passed through an Android Parcel; the getters and setters route through the
 * realmGet$/realmSet$ accessors.
 */
package com.LorriLor.VideoSlideshow.model.theme_online;

import android.os.Parcel;
import android.os.Parcelable;

import app.theme.parcel.ThemeFiltersCreator;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_LorriLor_VideoSlideshow_model_theme_online_ThemeFiltersRealmProxyInterface;

public class ThemeFilters extends RealmObject implements Parcelable,
        com_LorriLor_VideoSlideshow_model_theme_online_ThemeFiltersRealmProxyInterface {
    /**
     * ThemeOnline's Parcel constructor uses this CREATOR to rebuild its filters list.
     */
    public static final Creator<ThemeFilters> CREATOR = new ThemeFiltersCreator();

    public int id;
    public String type;

    public int getId() {
        return realmGet$id();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public void setType(String type) {
        this.realmSet$type(type);
    }

    /**
     * Writes type before id, the reverse of the field order; ThemeFilters(Parcel) reads in the
     * same type-then-id order, and swapping only one side would misalign both values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$type());
        dest.writeInt(realmGet$id());
    }

    public int describeContents() {
        return 0;
    }

    public ThemeFilters(Parcel in) {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type(in.readString());
        realmSet$id(in.readInt());
    }

    /**
     * Realm requires a public no-argument constructor on model classes.
     */
    public ThemeFilters() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
