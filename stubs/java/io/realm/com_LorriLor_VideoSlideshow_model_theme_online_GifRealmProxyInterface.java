// Stand-in for Realm's generated proxy interface of Gif: the realmGet$/realmSet$
// accessor of each stored field.
package io.realm;

/** Accessors of {@code Gif}. */
public interface com_LorriLor_VideoSlideshow_model_theme_online_GifRealmProxyInterface {
    int realmGet$type();
    void realmSet$type(int type);
    int realmGet$size();
    void realmSet$size(int size);
    int realmGet$duration();
    void realmSet$duration(int duration);
    String realmGet$urls();
    void realmSet$urls(String urls);
}
