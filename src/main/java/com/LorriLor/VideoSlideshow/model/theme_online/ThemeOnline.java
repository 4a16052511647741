/*
 * Models one downloadable slideshow theme: an id that is the Realm primary key, display and
 * download strings, several integer settings, one music track, and lists of animated layers,
 * stickers, filters and subtitles. The same class is the Gson target for JSON through its
 * SerializedName keys, a stored Realm object and a Parcelable. writeToParcel and the Parcel
 * constructor carry all fifteen values in one shared order, and each child type is flattened by
 * its own Parcelable code. updateTheme refreshes an existing record from another instance while
 * keeping its id.
 */
package com.LorriLor.VideoSlideshow.model.theme_online;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.theme.parcel.ThemeOnlineCreator;

import java.util.Collections;
import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_LorriLor_VideoSlideshow_model_theme_online_ThemeOnlineRealmProxyInterface;

public class ThemeOnline extends RealmObject implements Parcelable,
        com_LorriLor_VideoSlideshow_model_theme_online_ThemeOnlineRealmProxyInterface {
    public static final Creator<ThemeOnline> CREATOR = new ThemeOnlineCreator();
    /**
     * offline, volume and transition are stored and carried as given; nothing in this class
     * interprets their values.
     */
    public int offline;
    /**
     * Realm uses id as the primary key, so two themes with the same id map to one stored row, and
     * updateTheme does not change it.
     */
    @PrimaryKey
    public int id;
    /**
     * Gson fills the SerializedName fields from the JSON keys shown, such as duration_image and
     * theme_download_url; fields without the annotation use their Java names.
     */
    @SerializedName("duration_image")
    public int durationImage;
    @SerializedName("total_files")
    public int totalFiles;
    /**
     * Each child type is flattened by its own writeToParcel and rebuilt through its own CREATOR,
     * so a change to a child's Parcel order affects only that child's pair of methods.
     */
    public RealmList<Gif> gifs;
    public ThemeMusic music;
    public RealmList<ThemeSticker> stickers;
    public RealmList<ThemeFilters> filters;
    public RealmList<ThemeSub> subtitles;
    public int volume;
    public int transition;
    @SerializedName("theme_name")
    public String name;
    @SerializedName("theme_download_url")
    public String url;
    @SerializedName("thumb_url")
    public String thumb;
    public boolean downloaded;


    public int  getDurationImage() {
        return realmGet$durationImage();
    }

    /**
     * The list getters return the stored list itself, so a caller that changes it changes this
     * theme.
     */
    public RealmList<ThemeFilters> getFilters() {
        return realmGet$filters();
    }

    public RealmList<Gif> getGifs() {
        return realmGet$gifs();
    }

    public int getId() {
        return realmGet$id();
    }

    public ThemeMusic getMusic() {
        return realmGet$music();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOffline() {
        return realmGet$offline();
    }

    public RealmList<ThemeSticker> getStickers() {
        return realmGet$stickers();
    }

    public RealmList<ThemeSub> getSubtitles() {
        return realmGet$subtitles();
    }

    public String getThumb() {
        return realmGet$thumb();
    }

    public int getTotalFiles() {
        return realmGet$totalFiles();
    }

    public int getTransition() {
        return realmGet$transition();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public int getVolume() {
        return realmGet$volume();
    }

    public boolean isDownloaded() {
        return realmGet$downloaded();
    }

    public void setDownloaded(boolean downloaded) {
        this.realmSet$downloaded(downloaded);
    }

    public void setDurationImage(int durationImage) {
        this.realmSet$durationImage(durationImage);
    }

    public void setFilters(RealmList<ThemeFilters> filters) {
        this.realmSet$filters(filters);
    }

    public void setGifs(RealmList<Gif> gifs) {
        this.realmSet$gifs(gifs);
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public void setMusic(ThemeMusic music) {
        this.realmSet$music(music);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setOffline(int offline) {
        this.realmSet$offline(offline);
    }

    public void setStickers(RealmList<ThemeSticker> stickers) {
        this.realmSet$stickers(stickers);
    }

    public void setSubtitles(RealmList<ThemeSub> subtitles) {
        this.realmSet$subtitles(subtitles);
    }

    public void setThumb(String thumb) {
        this.realmSet$thumb(thumb);
    }

    public void setTotalFiles(int totalFiles) {
        this.realmSet$totalFiles(totalFiles);
    }

    public void setTransition(int transition) {
        this.realmSet$transition(transition);
    }

    public void setUrl(String url) {
        this.realmSet$url(url);
    }

    public void setVolume(int volume) {
        this.realmSet$volume(volume);
    }

    /**
     * Copies durationImage, url, filters, gifs, stickers, transition, volume, subtitles, offline,
     * music and downloaded from the argument; id, name, thumb and totalFiles keep their current
     * values. The realmSet$ methods shown store the given list and music objects themselves, so
     * afterward both instances refer to the same RealmLists and ThemeMusic. A null argument throws
     * NullPointerException on the first getter.
     */
    public void updateTheme(ThemeOnline themeOnline){
        this.setDurationImage(themeOnline.getDurationImage());
        this.setUrl(themeOnline.getUrl());
        this.setFilters(themeOnline.getFilters());
        this.setGifs(themeOnline.getGifs());
        this.setStickers(themeOnline.getStickers());
        this.setTransition(themeOnline.getTransition());
        this.setVolume(themeOnline.getVolume());
        this.setSubtitles(themeOnline.getSubtitles());
        this.setOffline(themeOnline.getOffline());
        this.setMusic(themeOnline.getMusic());
        this.setDownloaded(themeOnline.isDownloaded());
    }


    /**
     * Order: offline, id, durationImage, totalFiles, gifs, music, stickers, filters, subtitles,
     * volume, transition, name, url, thumb, downloaded. ThemeOnline(Parcel) reads them back in
     * exactly this sequence, so a new field must be added at the same position on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$offline());
        dest.writeInt(realmGet$id());
        dest.writeInt(realmGet$durationImage());
        dest.writeInt(realmGet$totalFiles());
        // typed lists, matching createTypedArrayList in the Parcel constructor
        dest.writeTypedList(realmGet$gifs());
        // writeParcelable records the class name before the content, or a null marker when there
        // is no music, so readParcelable can rebuild it or return null.
        dest.writeParcelable(realmGet$music(), flags);
        dest.writeTypedList(realmGet$stickers());
        dest.writeTypedList(realmGet$filters());
        dest.writeTypedList(realmGet$subtitles());
        dest.writeInt(realmGet$volume());
        dest.writeInt(realmGet$transition());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$url());
        dest.writeString(realmGet$thumb());
        // downloaded is stored as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(realmGet$downloaded()?(byte)1:(byte)0);

    }

    public int describeContents() {
        return 0;
    }

    public ThemeOnline(Parcel in) {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The four ints come first, matching the first four writes in writeToParcel.
        realmSet$offline(in.readInt());
        realmSet$id(in.readInt());
        realmSet$durationImage(in.readInt());
        realmSet$totalFiles(in.readInt());
        // createTypedArrayList returns an ArrayList, or null for a list written as null, so each
        // list is copied into a new RealmList to fit the RealmList fields.
        realmSet$gifs(new RealmList<Gif>());
        realmGet$gifs().addAll(orEmpty(in.createTypedArrayList(Gif.CREATOR)));

        // Uses ThemeMusic's class loader to find its CREATOR; a null written by writeParcelable
        // comes back as null here.
        realmSet$music((ThemeMusic) in.readParcelable(ThemeMusic.class.getClassLoader()));

        realmSet$stickers(new RealmList<>());
        realmGet$stickers().addAll(orEmpty(in.createTypedArrayList(ThemeSticker.CREATOR)));

        realmSet$filters(new RealmList<ThemeFilters>());
        realmGet$filters().addAll(orEmpty(in.createTypedArrayList(ThemeFilters.CREATOR)));

        realmSet$subtitles(new RealmList<ThemeSub>());
        realmGet$subtitles().addAll(orEmpty(in.createTypedArrayList(ThemeSub.CREATOR)));

        // After the lists, the reader continues with volume, transition, the three strings and the
        // downloaded byte, the same tail that writeToParcel wrote.
        realmSet$volume(in.readInt());
        realmSet$transition(in.readInt());
        realmSet$name(in.readString());
        realmSet$url(in.readString());
        realmSet$thumb(in.readString());
        realmSet$downloaded(in.readByte() != 0);

    }

    /**
     * Realm requires a public no-argument constructor; on an instance made this way every list and
     * music start as null until set.
     */
    public ThemeOnline() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$offline() {
        return offline;
    }

    @Override
    public void realmSet$offline(int offline) {
        this.offline = offline;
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
    public int realmGet$durationImage() {
        return durationImage;
    }

    @Override
    public void realmSet$durationImage(int durationImage) {
        this.durationImage = durationImage;
    }

    @Override
    public int realmGet$totalFiles() {
        return totalFiles;
    }

    @Override
    public void realmSet$totalFiles(int totalFiles) {
        this.totalFiles = totalFiles;
    }

    @Override
    public RealmList realmGet$gifs() {
        return gifs;
    }

    @Override
    public void realmSet$gifs(RealmList gifs) {
        this.gifs = gifs;
    }

    @Override
    public ThemeMusic realmGet$music() {
        return music;
    }

    @Override
    public void realmSet$music(ThemeMusic music) {
        this.music = music;
    }

    @Override
    public RealmList realmGet$stickers() {
        return stickers;
    }

    @Override
    public void realmSet$stickers(RealmList stickers) {
        this.stickers = stickers;
    }

    @Override
    public RealmList realmGet$filters() {
        return filters;
    }

    @Override
    public void realmSet$filters(RealmList filters) {
        this.filters = filters;
    }

    @Override
    public RealmList realmGet$subtitles() {
        return subtitles;
    }

    @Override
    public void realmSet$subtitles(RealmList subtitles) {
        this.subtitles = subtitles;
    }

    @Override
    public int realmGet$volume() {
        return volume;
    }

    @Override
    public void realmSet$volume(int volume) {
        this.volume = volume;
    }

    @Override
    public int realmGet$transition() {
        return transition;
    }

    @Override
    public void realmSet$transition(int transition) {
        this.transition = transition;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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
    public String realmGet$thumb() {
        return thumb;
    }

    @Override
    public void realmSet$thumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public boolean realmGet$downloaded() {
        return downloaded;
    }

    @Override
    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /** A list read back as null adds nothing. */
    private static <T> List<T> orEmpty(List<T> list) {
        // The empty list is immutable, but addAll only reads it and so adds nothing.
        return list == null ? Collections.<T>emptyList() : list;
    }
}
