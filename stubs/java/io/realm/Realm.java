// Stand-in for Realm's io.realm.Realm. Stores each model class's objects as JSON rows (see
// io.realm.BaseRealm) in the file named by the configuration (io.realm.RealmConfiguration) in the
// app's files dir, saved on every commit, so data lasts across starts. Objects are never managed:
// writes store a copy, reads return copies. Writes and deletes need an open transaction.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An open instance of the default Realm. */
public class Realm extends BaseRealm implements Closeable {
    private static File filesDir;
    private static RealmConfiguration defaultConfig;

    private Realm(RealmConfiguration config) {
        super(new File(filesDir, config.name), config.schemaVersion, config.deleteRealmIfMigrationNeeded);
    }

    /** Data files go to the context's files dir. */
    public static void init(Context context) {
        filesDir = context.getFilesDir();
        if (defaultConfig == null) {
            defaultConfig = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration config) {
        defaultConfig = config;
    }

    public static Realm getDefaultInstance() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) before Realm.getDefaultInstance()");
        }
        return new Realm(defaultConfig);
    }

    public void beginTransaction() {
        begin();
    }

    public void commitTransaction() {
        commit();
    }

    public boolean isInTransaction() {
        return inTransaction();
    }

    public void cancelTransaction() {
        cancel();
    }

    public <T extends RealmModel> RealmQuery<T> where(Class<T> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of object and returns object. */
    public <T extends RealmModel> T copyToRealmOrUpdate(T object, ImportFlag... flags) {
        write(object);
        // Real Realm returns a managed copy; this returns the same unmanaged object, so later
        // changes to it are not stored.
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        write(object);
    }

    /** Stores a copy of each and returns them. */
    public <T extends RealmModel> List<T> copyToRealmOrUpdate(Iterable<T> objects, ImportFlag... flags) {
        List<T> list = new ArrayList<>();
        for (T object : objects) {
            write(object);
            list.add(object);
        }
        return list;
    }

    /** Detached copies. */
    public <T extends RealmModel> List<T> copyFromRealm(Iterable<T> objects) {
        List<T> copies = new ArrayList<>();
        for (T object : objects) {
            // Real Realm throws IllegalArgumentException for objects it does not manage; this stub
            // copies any object.
            copies.add(copy(object));
        }
        return copies;
    }

    /** Commits, or cancels and rethrows when the transaction throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** A transaction left open is cancelled. */
    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
