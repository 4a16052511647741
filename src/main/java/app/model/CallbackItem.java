/*
 * Pairs a display name and an enabled flag with a ResourceIcons.TransitionType value; the fields
 * are public, so setEnabled is not the only way to change them.
 */
package app.model;

import app.util.ResourceIcons;

public class CallbackItem {
    public String name;
    public boolean enabled;
    public ResourceIcons.TransitionType callback;

    public CallbackItem(String name, boolean enabled, ResourceIcons.TransitionType callback) {
        this.name = name;
        this.enabled = enabled;
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    public ResourceIcons.TransitionType getCallback() {
        return callback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean status) {
        this.enabled = status;
    }
}
