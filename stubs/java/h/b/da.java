// Stand-in for Realm's generated proxy interface of ThemeSticker (io.realm.com_..._ThemeStickerRealmProxyInterface),
// obfuscated as h.b.da: the realmGet$/realmSet$ accessor of each stored field.
package h.b;

/** Accessors of {@code ThemeSticker}. */
public interface da {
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
