// Stand-in for Realm's io.realm.annotations.PrimaryKey. The stand-in Realm writes an object
// whose class has a field with this mark over the stored row with the same key; without one, every
// write adds a row.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the key field of a stored model. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
