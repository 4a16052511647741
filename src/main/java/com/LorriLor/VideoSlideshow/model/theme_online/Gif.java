/*
 * Holds one animated layer of a theme as a Realm-storable, Parcelable record: a type code, a size,
 * a duration, a comma-separated list of paths, and a start point, end point and frame rate. The
 * type, size, duration and urls values pass through the realmGet$/realmSet$ accessors, while
 * startAt, endAt and fps are read and written as plain fields. writeToParcel and the Parcel
 * constructor move all seven values in one fixed order, and getPaths turns the stored urls string
 * into a list.
 */
package com.LorriLor.VideoSlideshow.model.theme_online;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import app.theme.parcel.GifCreator;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_LorriLor_VideoSlideshow_model_theme_online_GifRealmProxyInterface;

import java.util.Arrays;
import java.util.List;

public class Gif extends RealmObject implements Parcelable,
        com_LorriLor_VideoSlideshow_model_theme_online_GifRealmProxyInterface {
    /**
     * Named values for type; no code in this class checks that type holds one of them.
     */
    public static final int TYPE_START = 0;
    public static final int TYPE_MIDDLE = 1;
    public static final int TYPE_END = 2;
    /**
     * Android's Parcel builds Gif instances through this CREATOR, as ThemeOnline does with
     * createTypedArrayList.
     */
    public static final Creator<Gif> CREATOR = new GifCreator();

    public int type;
    public int size;
    public int duration;
    public String urls;

    public float startAt = 0;
    public float endAt;
    public int fps;


    public int getDuration() {
        return realmGet$duration();
    }

    public float getEndAt() {
        return endAt;
    }

    public int getFps() {
        return fps;
    }

    /**
     * Splits urls on commas, so "a.gif,b.gif" gives [a.gif, b.gif], while a null or empty urls
     * gives null rather than an empty list. String.split drops trailing empty parts, so "a.gif,"
     * gives one entry. Arrays.asList returns a fixed-size list that rejects add and remove. Each
     * call with a non-empty string also logs the raw string.
     */
    public List<String> getPaths() {
        if (!TextUtils.isEmpty(realmGet$urls())) {
            Log.i("TAGG", realmGet$urls());
            return Arrays.asList(realmGet$urls().split(","));
        }
        return null;
    }

    public int getSize() {
        return realmGet$size();
    }

    public float getStartAt() {
        return startAt;
    }

    public int getType() {
        return realmGet$type();
    }

    public String getUrls() {
        return realmGet$urls();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public void setEndAt(float endAt) {
        this.endAt = endAt;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setSize(int size) {
        this.realmSet$size(size);
    }

    public void setStartAt(float startAt) {
        this.startAt = startAt;
    }

    public void setType(int type) {
        this.realmSet$type(type);
    }

    public void setUrls(String urls) {
        this.realmSet$urls(urls);
    }

    /**
     * Writes type, size, urls, duration, startAt, endAt and fps in that order; Gif(Parcel) reads
     * them back in exactly this order and with the same types, so any change here must be mirrored
     * there.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$type());
        dest.writeInt(this.realmGet$size());
        dest.writeString(this.realmGet$urls());
        dest.writeInt(this.realmGet$duration());
        dest.writeFloat(startAt);
        dest.writeFloat(endAt);
        dest.writeInt(fps);
    }

    public int describeContents() {
        return 0;
    }

    public Gif(Parcel in) {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type(in.readInt());
        realmSet$size(in.readInt());
        realmSet$urls(in.readString());
        realmSet$duration(in.readInt());
        startAt = in.readFloat();
        endAt = in.readFloat();
        fps = in.readInt();

    }

    public Gif() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public int realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(int size) {
        this.size = size;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public String realmGet$urls() {
        return urls;
    }

    @Override
    public void realmSet$urls(String urls) {
        this.urls = urls;
    }
}
