// Stand-in for Realm's generated proxy interface of Gif (io.realm.com_..._GifRealmProxyInterface),
// obfuscated as h.b.Z: the realmGet$/realmSet$ accessor of each stored field.
package h.b;

/** Accessors of {@code Gif}. */
public interface Z {
    int realmGet$type();
    void realmSet$type(int type);
    int realmGet$size();
    void realmSet$size(int size);
    int realmGet$duration();
    void realmSet$duration(int duration);
    String realmGet$urls();
    void realmSet$urls(String urls);
}
