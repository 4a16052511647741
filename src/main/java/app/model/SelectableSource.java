/*
 * Pairs a name with a ResourceIcons.StickerEffect value and a selected flag given at construction;
 * setSelected changes the flag later, while name and source have only getters, though every field
 * is public.
 */
package app.model;

import app.util.ResourceIcons;

public class SelectableSource {
    public String name;
    public boolean selected;
    public ResourceIcons.StickerEffect source;

    public SelectableSource(String name, boolean selected, ResourceIcons.StickerEffect source) {
        this.name = name;
        this.selected = selected;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public ResourceIcons.StickerEffect getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean status) {
        this.selected = status;
    }
}
