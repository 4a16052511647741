/*
 * Describes a theme's audio track as a Realm object holding a name, a download location and an
 * integer duration; Gson can fill it from JSON, and it can travel through an Android Parcel. Gson
 * maps the JSON keys audio_name and audio_url onto audioName and audioUrl, while duration keeps
 * its own name, and every accessor goes through realmGet$/realmSet$.
 */
package com.LorriLor.VideoSlideshow.model.theme_online;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.theme.parcel.ThemeMusicCreator;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_LorriLor_VideoSlideshow_model_theme_online_ThemeMusicRealmProxyInterface;

public class ThemeMusic extends RealmObject implements Parcelable,
        com_LorriLor_VideoSlideshow_model_theme_online_ThemeMusicRealmProxyInterface {
    /**
     * ThemeOnline reads music with readParcelable, which finds this CREATOR by reflection.
     */
    public static final Creator<ThemeMusic> CREATOR = new ThemeMusicCreator();


    /**
     * Only these two fields carry SerializedName, so renaming duration would change the JSON key
     * Gson expects for it.
     */
    @SerializedName("audio_name")
    public String audioName;
    @SerializedName("audio_url")
    public String audioUrl;
    public int duration;


    public String getAudioName() {
        return realmGet$audioName();
    }

    public String getAudioUrl() {
        return realmGet$audioUrl();
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setAudioName(String audioName) {
        this.realmSet$audioName(audioName);
    }

    public void setAudioUrl(String audioUrl) {
        this.realmSet$audioUrl(audioUrl);
    }

    public void setDuration(int duration) {
        this.realmSet$duration(duration);
    }

    /**
     * Writes name, url and duration in that order, and ThemeMusic(Parcel) reads the same order.
     * ThemeOnline writes this object with writeParcelable, which puts its class name in front of
     * it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$audioName());
        dest.writeString(realmGet$audioUrl());
        dest.writeInt(realmGet$duration());
    }

    public int describeContents() {
        return 0;
    }

    public ThemeMusic(Parcel in) {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads name, url and duration in the order writeToParcel wrote them.
        realmSet$audioName(in.readString());
        realmSet$audioUrl(in.readString());
        realmSet$duration(in.readInt());
    }

    public ThemeMusic() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$audioName() {
        return audioName;
    }

    @Override
    public void realmSet$audioName(String audioName) {
        this.audioName = audioName;
    }

    @Override
    public String realmGet$audioUrl() {
        return audioUrl;
    }

    @Override
    public void realmSet$audioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }
}
