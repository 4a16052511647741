/*
 * Concrete ToggleItem that adds nothing and starts enabled like its parent.
 */
package app.util;

public final class SimpleToggleItem extends ToggleItem {
}
