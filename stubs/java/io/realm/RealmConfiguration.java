// Stand-in for Realm's io.realm.RealmConfiguration and its Builder. The stand-in Realm
// (io.realm.Realm) keeps the data as JSON in the file of this name in the app's files dir.
package io.realm;

/** Name, schema version and migration policy of a stored Realm. */
public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(String name, long schemaVersion, boolean deleteRealmIfMigrationNeeded) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    /**
     * This builder needs no earlier Realm.init call, whereas Realm's builder throws
     * IllegalStateException when it is made before init.
     */
    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        /** The file name under the app's files dir. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** A file saved with another schema version starts empty. */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion, deleteRealmIfMigrationNeeded);
        }
    }
}
