// Stand-in for Realm's io.realm.RealmResults: the result of a RealmQuery, a list of detached copies
// that still knows its stored rows.
package io.realm;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Objects found by a query. */
public class RealmResults<E> extends ArrayList<E> {
    /**
     * Being an ArrayList, this list accepts add and remove, which Realm's results reject with
     * UnsupportedOperationException.
     */
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<JsonObject> rows = new ArrayList<>();

    RealmResults(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    void addRow(JsonObject row) {
        rows.add(row);
        add(BaseRealm.GSON.fromJson(row, clazz));
    }

    /** Deletes the found rows (in a write transaction) and empties the list. */
    public boolean deleteAllFromRealm() {
        realm.delete(clazz, rows);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        clear();
        return deleted;
    }
}
