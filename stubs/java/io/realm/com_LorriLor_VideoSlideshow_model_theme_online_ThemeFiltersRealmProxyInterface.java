// Stand-in for Realm's generated proxy interface of ThemeFilters: the realmGet$/realmSet$
// accessor of each stored field.
package io.realm;

/** Accessors of {@code ThemeFilters}. */
public interface com_LorriLor_VideoSlideshow_model_theme_online_ThemeFiltersRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$type();
    void realmSet$type(String type);
}
