// Stand-in for Realm's generated proxy interface of ThemeMusic: the realmGet$/realmSet$
// accessor of each stored field.
package io.realm;

/** Accessors of {@code ThemeMusic}. */
public interface com_LorriLor_VideoSlideshow_model_theme_online_ThemeMusicRealmProxyInterface {
    String realmGet$audioName();
    void realmSet$audioName(String audioName);
    String realmGet$audioUrl();
    void realmSet$audioUrl(String audioUrl);
    int realmGet$duration();
    void realmSet$duration(int duration);
}
