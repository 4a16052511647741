// Stand-in for Realm's io.realm.RealmConfiguration (obfuscated as h.b.J) and its Builder (J.a_2).
// The stand-in Realm (h.b.E) keeps the data as JSON in the file of this name in the app's files dir.
package h.b;

/** Name, schema version and migration policy of a stored Realm. */
public class J {
    final String name;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    J(String name, long schemaVersion, boolean deleteRealmIfMigrationNeeded) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    /** RealmConfiguration.Builder. */
    public static class a_2 {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        /** name(String): the file name under the app's files dir. */
        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        /** schemaVersion(long). */
        public a_2 a(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** deleteRealmIfMigrationNeeded(): a file saved with another schema version starts empty. */
        public a_2 b() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /** build(). */
        public J a() {
            return new J(name, schemaVersion, deleteRealmIfMigrationNeeded);
        }
    }
}
