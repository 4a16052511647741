/*
 * Holds a label, an expanded flag and an optional ResourceIcons.TextTab detail; the constructor
 * sets only the label, so expanded starts false and detail null.
 */
package app.model;

import app.util.ResourceIcons;

public class ExpandableItem {
    public boolean expanded;
    public ResourceIcons.TextTab detail;
    public String label;

    public ExpandableItem(String label) {
        this.label = label;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ResourceIcons.TextTab getDetail() {
        return detail;
    }

    public void setDetail(ResourceIcons.TextTab detail) {
        this.detail = detail;
    }
}
