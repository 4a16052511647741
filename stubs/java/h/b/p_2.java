// Stand-in for Realm's io.realm.ImportFlag (obfuscated as h.b.p_2). The code only passes empty
// arrays of it, so no flag is defined.
package h.b;

/** Import flags of the copy calls; none is used. */
public enum p_2 {
}
