// Stand-in for Realm's io.realm.ImportFlag. The code only passes empty arrays of it, so no flag is
// defined.
package io.realm;

/** Import flags of the copy calls; none is used. */
public enum ImportFlag {
}
