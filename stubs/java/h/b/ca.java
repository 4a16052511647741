// Stand-in for Realm's generated proxy interface of ThemeOnline (io.realm.com_..._ThemeOnlineRealmProxyInterface),
// obfuscated as h.b.ca: the realmGet$/realmSet$ accessor of each stored field.
package h.b;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeMusic;

import io.realm.RealmList;

/** Accessors of {@code ThemeOnline}. */
public interface ca {
    int realmGet$offline();
    void realmSet$offline(int offline);
    int realmGet$id();
    void realmSet$id(int id);
    int realmGet$durationImage();
    void realmSet$durationImage(int durationImage);
    int realmGet$totalFiles();
    void realmSet$totalFiles(int totalFiles);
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
