/*
 * Wraps one shared Realm in a lazily created singleton and offers save and query helpers.
 * getInstance must run first, because it opens the Realm that every other method uses. Query
 * results come back as copies made with copyFromRealm, detached from the Realm.
 */
package app.realm;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.List;

public class RealmManager {

    public static RealmManager instance;
    public static Realm realm;

    /**
     * The instance and the Realm are created together on the first call and reused after that.
     */
    public static RealmManager getInstance() {
        if (instance == null) {
            instance = new RealmManager();
            realm = Realm.getDefaultInstance();
        }
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public void commitTransaction() {
        realm.commitTransaction();
    }

    public void beginTransaction() {
        // Any open transaction is cancelled first, which discards its uncommitted changes, because
        // beginTransaction throws when a transaction is already open.
        if (realm.isInTransaction())
            realm.cancelTransaction();
        realm.beginTransaction();
    }


    /**
     * beginTransaction runs before the write and commitTransaction after it. Keep the
     * three calls in this order.
     */
    public <E extends RealmModel> void saveObject(E element) {
        beginTransaction();
        // Inserts the element, or overwrites the stored object that has the same primary key.
        realm.copyToRealmOrUpdate(element, new ImportFlag[0]);
        commitTransaction();
    }

    public <E extends RealmModel> List<E> findAll(Class<E> tClass) {
        return copyList(tClass, realm.where(tClass)
                .findAll());
    }

    public <E extends RealmModel> List<E> findAllWhereGreaterThan(Class<E> tClass, String fieldName, int value) {
        RealmQuery<E> query = realm.where(tClass);
        query.greaterThan(fieldName, value);
        return copyList(tClass, query.findAll());
    }

    public <E extends RealmModel> List<E> findAllWhereEqualTo(Class<E> tClass, String fieldName, int value) {
        RealmQuery<E> query = realm.where(tClass);
        query.equalTo(fieldName, Integer.valueOf(value));
        return copyList(tClass, query.findAll());
    }

    public final <E extends RealmModel> List<E> copyList(Class<E> tClass, List<E> results) {
        return realm.copyFromRealm(results);
    }

}
