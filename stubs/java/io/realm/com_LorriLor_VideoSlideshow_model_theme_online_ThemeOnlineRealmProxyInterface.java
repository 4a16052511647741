// Stand-in for Realm's generated proxy interface of ThemeOnline: the realmGet$/realmSet$
// accessor of each stored field.
package io.realm;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeMusic;

/** Accessors of {@code ThemeOnline}. */
public interface com_LorriLor_VideoSlideshow_model_theme_online_ThemeOnlineRealmProxyInterface {
    int realmGet$offline();
    void realmSet$offline(int offline);
    int realmGet$id();
    void realmSet$id(int id);
    int realmGet$durationImage();
    void realmSet$durationImage(int durationImage);
    int realmGet$totalFiles();
    void realmSet$totalFiles(int totalFiles);
    /**
     * The list accessors use raw RealmList here, where Realm's generated interface gives the
     * element types.
     */
    RealmList realmGet$gifs();
    void realmSet$gifs(RealmList gifs);
    ThemeMusic realmGet$music();
    void realmSet$music(ThemeMusic music);
    RealmList realmGet$stickers();
    void realmSet$stickers(RealmList stickers);
    RealmList realmGet$filters();
    void realmSet$filters(RealmList filters);
    RealmList realmGet$subtitles();
    void realmSet$subtitles(RealmList subtitles);
    int realmGet$volume();
    void realmSet$volume(int volume);
    int realmGet$transition();
    void realmSet$transition(int transition);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$url();
    void realmSet$url(String url);
    String realmGet$thumb();
    void realmSet$thumb(String thumb);
    boolean realmGet$downloaded();
    void realmSet$downloaded(boolean downloaded);
}
