/*
 * Pairs a string key with a ResourceIcons.EditorTab value and a selected flag; only the flag has a
 * setter, and it starts false because the constructor leaves it unset.
 */
package app.model;

import app.util.ResourceIcons;

public class SelectableItem {
    public boolean selected;
    public String key;
    public ResourceIcons.EditorTab source;

    public SelectableItem(String key, ResourceIcons.EditorTab source) {
        this.key = key;
        this.source = source;
    }

    public void setSelected(boolean status) {
        this.selected = status;
    }

    public ResourceIcons.EditorTab getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getKey() {
        return key;
    }
}
