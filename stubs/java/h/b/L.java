// Stand-in for Realm's io.realm.RealmList under its obfuscated name h.b.L. A subclass of the
// stand-in io.realm.RealmList, so a new L can be set where a RealmList field is expected.
package h.b;

import io.realm.RealmList;

/** A {@link RealmList} under the obfuscated name. */
public class L<E> extends RealmList<E> {
}
