/*
 * A Realm row per track, with public fields that Gson and Realm fill directly. The setters and
 * getters only copy values in and out, and getAudioFileName derives the local file name from url.
 */
package com.LorriLor.VideoSlideshow.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A music track: an online track of the server's list (parsed by Gson, kept in Realm) or a bundled
 * one copied to the audio folder. The url is the key, so saving a track again replaces its row.
 */
public class Music extends RealmObject {
    public String name;
    /**
     * Primary key: it must be unique and set before the object is stored, and getAudioFileName
     * also reads it.
     */
    @PrimaryKey
    public String url;
    /** Length in whole seconds. */
    public int duration;
    public boolean download;
    public boolean select;
    public boolean loading;
    public boolean assetAudioFile;
    /** The group the music screen lists the track under (the server's "category"). */
    public String category;

    /**
     * Realm and Gson both use this public no-argument constructor.
     */
    public Music() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setAssetAudioFile(boolean assetAudioFile) {
        this.assetAudioFile = assetAudioFile;
    }

    /**
     * The file name the track has in the audio folder: the last part of its url.
     */
    public String getAudioFileName() {
        // With no slash the index is -1, so +1 starts at 0 and the whole url is returned; e.g.
        // music/pop/track01.mp3 gives track01.mp3.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
