package app.callback;

import app.util.ResourceIcons;

/** Notifies when an item is selected. */
public interface ItemSelectListener {
    /**
     * Passes the chosen transition type, not its list position.
     */
    void onItemSelected(ResourceIcons.TransitionType item);
}
