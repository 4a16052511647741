/*
 * Places one image sticker on a theme: its url, an x/y position, an integer rotation, a float
 * size, an integer start time and a float duration. It is a Realm object that Gson can fill from
 * JSON, where start_time maps to startTime, and it can travel through an Android Parcel. Every
 * getter and setter goes through the realmGet$/realmSet$ accessors, and the Parcel pair moves the
 * seven values in declaration order.
 */
package com.LorriLor.VideoSlideshow.model.theme_online;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.theme.parcel.ThemeStickerCreator;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_LorriLor_VideoSlideshow_model_theme_online_ThemeStickerRealmProxyInterface;

public class ThemeSticker extends RealmObject implements Parcelable,
        com_LorriLor_VideoSlideshow_model_theme_online_ThemeStickerRealmProxyInterface {
    /**
     * ThemeOnline passes this CREATOR to createTypedArrayList to rebuild its stickers list.
     */
    public static final Creator<ThemeSticker> CREATOR = new ThemeStickerCreator();

    public String url;
    /**
     * x, y, size and duration are floats, while rotation and startTime are ints. The Parcel
     * methods use writeFloat/readFloat and writeInt/readInt to match, and mixing them up would
     * read the stored bits as the wrong type.
     */
    public float x;
    public float y;
    public int rotation;
    public float size;
    /**
     * Only startTime is renamed for Gson; the other fields match JSON keys by their Java names.
     */
    @SerializedName("start_time")
    public int startTime;
    public float duration;

    public float getDuration() {
        return realmGet$duration();
    }

    public int getRotation() {
        return realmGet$rotation();
    }

    public float getSize() {
        return realmGet$size();
    }

    public int getStartTime() {
        return realmGet$startTime();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public float getX() {
        return realmGet$x();
    }

    public float getY() {
        return realmGet$y();
    }

    public void setDuration(float duration) {
        this.realmSet$duration(duration);
    }

    public void setRotation(int rotation) {
        this.realmSet$rotation(rotation);
    }

    public void setSize(float size) {
        this.realmSet$size(size);
    }

    public void setStartTime(int startTime) {
        this.realmSet$startTime(startTime);
    }

    public void setUrl(String url) {
        this.realmSet$url(url);
    }

    public void setX(float x) {
        this.realmSet$x(x);
    }

    public void setY(float y) {
        this.realmSet$y(y);
    }

    /**
     * Writes url, x, y, rotation, size, startTime and duration, which is the field declaration
     * order; ThemeSticker(Parcel) must read the same order and types, or every later value shifts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$url());
        dest.writeFloat(realmGet$x());
        dest.writeFloat(realmGet$y());
        dest.writeInt(realmGet$rotation());
        dest.writeFloat(realmGet$size());
        dest.writeInt(realmGet$startTime());
        dest.writeFloat(realmGet$duration());
    }

    public int describeContents() {
        return 0;
    }

    public ThemeSticker(Parcel in) {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads back in the order writeToParcel used, so a sticker written with x 10.5 and
        // rotation 90 comes back with those same values in those fields.
        realmSet$url(in.readString());
        realmSet$x(in.readFloat());
        realmSet$y(in.readFloat());
        realmSet$rotation(in.readInt());
        realmSet$size(in.readFloat());
        realmSet$startTime(in.readInt());
        realmSet$duration(in.readFloat());
    }

    public ThemeSticker() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public float realmGet$x() {
        return x;
    }

    @Override
    public void realmSet$x(float x) {
        this.x = x;
    }

    @Override
    public float realmGet$y() {
        return y;
    }

    @Override
    public void realmSet$y(float y) {
        this.y = y;
    }

    @Override
    public int realmGet$rotation() {
        return rotation;
    }

    @Override
    public void realmSet$rotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public float realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(float size) {
        this.size = size;
    }

    @Override
    public int realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$startTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public float realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(float duration) {
        this.duration = duration;
    }
}
