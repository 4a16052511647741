// Stand-in for Realm's io.realm.RealmQuery: conditions on the fields of one model class, run over
// the rows of the stand-in Realm.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A query on one model class. The code deletes the fetched themes with greaterThan and keeps the
 * bundled theme, id 1.
 */
public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<Predicate<JsonObject>> conditions = new ArrayList<>();

    public RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** A null value matches a null field. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        String key = BaseRealm.jsonKey(clazz, fieldName);
        conditions.add(row -> value == null ? isNull(row.get(key))
                : isNumber(row.get(key)) && row.get(key).getAsLong() == value);
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        String key = BaseRealm.jsonKey(clazz, fieldName);
        conditions.add(row -> isNumber(row.get(key)) && row.get(key).getAsLong() > value);
        return this;
    }

    /** Detached copies of the matching objects, in stored order. */
    public RealmResults<E> findAll() {
        // Unlike Realm's live results, this list is filled once and does not change after later
        // commits.
        RealmResults<E> results = new RealmResults<>(realm, clazz);
        for (JsonElement element : realm.rows(clazz)) {
            JsonObject row = element.getAsJsonObject();
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                results.addRow(row);
            }
        }
        return results;
    }

    private static boolean isNull(JsonElement value) {
        return value == null || value.isJsonNull();
    }

    private static boolean isNumber(JsonElement value) {
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
    }
}
