// Stand-in for Realm's generated proxy interface of ThemeSticker: the realmGet$/realmSet$
// accessor of each stored field.
package io.realm;

/** Accessors of {@code ThemeSticker}. */
public interface com_LorriLor_VideoSlideshow_model_theme_online_ThemeStickerRealmProxyInterface {
    String realmGet$url();
    void realmSet$url(String url);
    float realmGet$x();
    void realmSet$x(float x);
    float realmGet$y();
    void realmSet$y(float y);
    int realmGet$rotation();
    void realmSet$rotation(int rotation);
    float realmGet$size();
    void realmSet$size(float size);
    int realmGet$startTime();
    void realmSet$startTime(int startTime);
    float realmGet$duration();
    void realmSet$duration(float duration);
}
