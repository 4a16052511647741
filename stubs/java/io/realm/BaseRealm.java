// Stand-in for Realm's io.realm.BaseRealm, the base of the stand-in Realm. Holds the store
// of one file and this instance's open write transaction; RealmQuery and RealmResults read and
// delete rows through it.
//
// Store: each model class is a table of rows, a row being the object as a Gson JSON tree (keys as
// Gson names the fields). The file holds {"schemaVersion": n, "tables": {class name: [rows]}} and
// is rewritten on each commit. A transaction works on a copy of the tables: commit puts the copy in
// place and saves it, cancel drops it. One transaction at a time per file; a second one waits.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;

/** One instance's view of a stored Realm. */
public abstract class BaseRealm {
    static final Gson GSON = new Gson();

    private final Store store;
    /** The open transaction's copy of the tables; null outside a transaction. */
    private JsonObject working;

    protected BaseRealm(File file, long schemaVersion, boolean deleteIfMigrationNeeded) {
        store = Store.open(file, schemaVersion, deleteIfMigrationNeeded);
    }

    /** Starts a write transaction, waiting while another one is open on the same file. */
    protected void begin() {
        if (working != null) {
            throw new IllegalStateException("A write transaction is already open");
        }
        working = store.begin();
    }

    /** Makes the transaction's changes the stored data and saves the file. */
    protected void commit() {
        checkInTransaction();
        JsonObject tables = working;
        working = null;
        store.commit(tables);
    }

    /** Drops the transaction's changes. */
    protected void cancel() {
        checkInTransaction();
        working = null;
        store.cancel();
    }

    protected boolean inTransaction() {
        return working != null;
    }

    /** Stores a copy of object in its class's table, over the row with the same primary key. */
    protected void write(Object object) {
        checkInTransaction();
        String name = object.getClass().getName();
        JsonArray table = working.getAsJsonArray(name);
        if (table == null) {
            table = new JsonArray();
            working.add(name, table);
        }
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        String key = primaryKey(object.getClass());
        if (key != null) {
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(row.get(key), table.get(i).getAsJsonObject().get(key))) {
                    table.set(i, row);
                    return;
                }
            }
        }
        // A class with no key field gets a new row on every write, while real Realm's
        // copyToRealmOrUpdate throws IllegalArgumentException for a class without a primary key.
        table.add(row);
    }

    /** A detached copy of object. */
    @SuppressWarnings("unchecked")
    protected <T> T copy(T object) {
        return (T) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    /** The rows of clazz this instance sees: the transaction's copy while one is open. */
    JsonArray rows(Class<?> clazz) {
        JsonArray table = (working != null ? working : store.tables).getAsJsonArray(clazz.getName());
        return table != null ? table : new JsonArray();
    }

    void delete(Class<?> clazz, List<JsonObject> rows) {
        checkInTransaction();
        JsonArray table = working.getAsJsonArray(clazz.getName());
        if (table != null) {
            for (JsonObject row : rows) {
                table.remove(row);
            }
        }
    }

    /** The JSON key of a model field: its Gson name. */
    static String jsonKey(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                SerializedName name = c.getDeclaredField(fieldName).getAnnotation(SerializedName.class);
                return name != null ? name.value() : fieldName;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name '" + fieldName + "' in " + clazz.getName());
    }

    private static String primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return jsonKey(clazz, field.getName());
                }
            }
        }
        return null;
    }

    private void checkInTransaction() {
        if (working == null) {
            throw new IllegalStateException("Not in a write transaction");
        }
    }

    /** The committed tables of one file, shared by every instance open on it. */
    private static final class Store {
        private static final Map<String, Store> OPEN = new HashMap<>();

        private final File file;
        private final long schemaVersion;
        private final Semaphore writer = new Semaphore(1);
        /** Committed tables; never changed in place, only replaced. */
        private volatile JsonObject tables = new JsonObject();

        private Store(File file, long schemaVersion) {
            this.file = file;
            this.schemaVersion = schemaVersion;
        }

        static synchronized Store open(File file, long schemaVersion, boolean deleteIfMigrationNeeded) {
            Store store = OPEN.get(file.getAbsolutePath());
            if (store == null) {
                store = new Store(file, schemaVersion);
                store.load(deleteIfMigrationNeeded);
                OPEN.put(file.getAbsolutePath(), store);
            }
            return store;
        }

        private void load(boolean deleteIfMigrationNeeded) {
            if (!file.exists()) {
                return;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonObject saved = JsonParser.parseReader(reader).getAsJsonObject();
                // Only the stored schema version is compared, so a changed set of fields with the
                // same version loads as it is, whereas real Realm also checks the schema itself.
                if (saved.get("schemaVersion").getAsLong() == schemaVersion) {
                    tables = saved.getAsJsonObject("tables");
                } else if (!deleteIfMigrationNeeded) {
                    // Real Realm throws RealmMigrationNeededException here, while this stub throws
                    // IllegalStateException.
                    throw new IllegalStateException("Migration is needed for " + file);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        JsonObject begin() {
            writer.acquireUninterruptibly();
            return tables.deepCopy();
        }

        void commit(JsonObject newTables) {
            tables = newTables;
            JsonObject saved = new JsonObject();
            saved.addProperty("schemaVersion", schemaVersion);
            saved.add("tables", newTables);
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                GSON.toJson(saved, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            } finally {
                this.writer.release();
            }
        }

        void cancel() {
            writer.release();
        }
    }
}
