// Stand-in for Realm's io.realm.RealmList: a plain list. The stand-in Realm stores a model's lists
// inside the model's own JSON row.
package io.realm;

import java.util.ArrayList;

/** A list field of a stored model. */
public class RealmList<E> extends ArrayList<E> {
}
