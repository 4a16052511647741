// Stand-in for Realm's generated proxy interface of ThemeFilters (io.realm.com_..._ThemeFiltersRealmProxyInterface),
// obfuscated as h.b.aa: the realmGet$/realmSet$ accessor of each stored field.
package h.b;

/** Accessors of {@code ThemeFilters}. */
public interface aa {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$type();
    void realmSet$type(String type);
}
