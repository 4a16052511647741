// Stand-in for Realm's io.realm.RealmObject: the base class of the stored models. Objects are never
// managed by the stand-in Realm; it stores copies of them.
package io.realm;

/** Base class of stored models. */
public abstract class RealmObject implements RealmModel {
}
