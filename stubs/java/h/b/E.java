// Stand-in for Realm's io.realm.Realm under its obfuscated name h.b.E, members obfuscated as the
// code calls them. Stores each model class's objects as JSON rows (see io.realm.BaseRealm) in the
// file named by the configuration (h.b.J) in the app's files dir, saved on every commit, so data
// lasts across starts. Objects are never managed: writes store a copy, reads return copies.
// Writes and deletes need an open transaction.
package h.b;

import android.content.Context;

import io.realm.BaseRealm;
import io.realm.RealmQuery;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An open instance of the default Realm. */
public class E extends BaseRealm implements Closeable {
    private static File filesDir;
    private static J defaultConfig;

    private E(J config) {
        super(new File(filesDir, config.name), config.schemaVersion, config.deleteRealmIfMigrationNeeded);
    }

    /** init(Context): data files go to the context's files dir. */
    public static void b(Context context) {
        filesDir = context.getFilesDir();
        if (defaultConfig == null) {
            defaultConfig = new J.a_2().a();
        }
    }

    /** setDefaultConfiguration(RealmConfiguration). */
    public static void c(J config) {
        defaultConfig = config;
    }

    /** getDefaultInstance(). */
    public static E A() {
        if (filesDir == null) {
            throw new IllegalStateException("Call E.b(Context) before E.A()");
        }
        return new E(defaultConfig);
    }

    /** beginTransaction(). */
    public void a() {
        begin();
    }

    /** commitTransaction(). */
    public void s() {
        commit();
    }

    /** isInTransaction(). */
    public boolean y() {
        return inTransaction();
    }

    /** cancelTransaction(). */
    public void b() {
        cancel();
    }

    /** where(Class). */
    public <T extends P> RealmQuery<T> c(Class<T> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** copyToRealmOrUpdate(object, flags): stores a copy of object and returns object. */
    public <T extends P> T b(T object, p_2... flags) {
        write(object);
        return object;
    }

    /** insertOrUpdate(object). */
    public void d(P object) {
        write(object);
    }

    /** copyToRealmOrUpdate(objects, flags): stores a copy of each and returns them. */
    public <T extends P> List<T> a(Iterable<T> objects, p_2... flags) {
        List<T> list = new ArrayList<>();
        for (T object : objects) {
            write(object);
            list.add(object);
        }
        return list;
    }

    /** copyFromRealm(objects): detached copies. */
    public <T extends P> List<T> c(Iterable<T> objects) {
        List<T> copies = new ArrayList<>();
        for (T object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** executeTransaction(transaction): commits, or cancels and rethrows when it throws. */
    public void a(Transaction transaction) {
        a();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            b();
            throw e;
        }
        s();
    }

    /** close(): a transaction left open is cancelled. */
    @Override
    public void close() {
        if (y()) {
            b();
        }
    }

    /** Realm.Transaction. */
    public interface Transaction {
        void execute(E realm);
    }
}
