// Stand-in for Realm's generated proxy interface of ThemeMusic (io.realm.com_..._ThemeMusicRealmProxyInterface),
// obfuscated as h.b.ba: the realmGet$/realmSet$ accessor of each stored field.
package h.b;

/** Accessors of {@code ThemeMusic}. */
public interface ba {
    String realmGet$audioName();
    void realmSet$audioName(String audioName);
    String realmGet$audioUrl();
    void realmSet$audioUrl(String audioUrl);
    int realmGet$duration();
    void realmSet$duration(int duration);
}
