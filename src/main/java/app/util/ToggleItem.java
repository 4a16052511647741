/*
 * Base for items that carry a public enabled flag, true from construction, with plain accessors.
 */
package app.util;

public abstract class ToggleItem {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ToggleItem() {
        this.enabled = true;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
