// Stand-in for Realm's io.realm.RealmModel (obfuscated as h.b.P): the mark of a class Realm stores.
package h.b;

/** Marks a model class the stand-in Realm ({@link E}) stores. */
public interface P {
}
