package app.realm;

import h.b.P;
import h.b.p_2;

import io.realm.RealmQuery;

import java.util.List;

/**
 * The first getInstance call creates the manager and fills the static realm field. Later calls
 * reuse both.
 */
public class RealmManager {

    public static RealmManager instance;
    public static h.b.E realm;

    public static RealmManager getInstance() {
        if (instance == null) {
            instance = new RealmManager();
            realm = h.b.E.A();
        }
        return instance;
    }

    public h.b.E getRealm() {
        return realm;
    }

    public void commitTransaction() {
        realm.s();
    }

    public void cancelTransactionAndClose() {
        if (realm.y())
            realm.b();
        realm.a();
    }


    /**
     * cancelTransactionAndClose runs before the write and commitTransaction after it. Keep the
     * three calls in this order.
     */
    public <E extends P> void saveObject(E element) {
        cancelTransactionAndClose();
        realm.b(element, new p_2[0]);
        commitTransaction();
    }

    public <E extends P> List<E> findAll(Class<E> tClass) {
        return copyList(tClass, realm.c(tClass)
                .a());
    }

    public <E extends P> List<E> findAllWhereEqualTo(Class<E> tClass, String fieldName, int value) {
        RealmQuery<E> query = realm.c(tClass);
        query.a(fieldName, value);
        return copyList(tClass, query.a());
    }

    /**
     * This differs from findAllWhereEqualTo only in passing a boxed Integer, which selects another
     * overload of query.a.
     */
    public <E extends P> List<E> findAllWhereEqualToBoxed(Class<E> tClass, String fieldName, int value) {
        RealmQuery<E> query = realm.c(tClass);
        query.a(fieldName, Integer.valueOf(value));
        return copyList(tClass, query.a());
    }

    public final <E extends P> List<E> copyList(Class<E> tClass, List<E> allQuality) {
        return realm.c(allQuality);
    }

}
