// Stand-in for Realm's io.realm.RealmModel: the mark of a class Realm stores.
package io.realm;

/** Marks a model class the stand-in Realm ({@link Realm}) stores. */
public interface RealmModel {
}
