// Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of Realm's generated
// proxies. The stand-in Realm makes no proxies, so no object implements it.
package io.realm.internal;

/** Generated proxy of a model; the models call this only when they are one. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
