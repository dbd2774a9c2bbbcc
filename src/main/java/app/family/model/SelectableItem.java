/*
 * Mutable name with a selection flag, both public and set by the constructor.
 */
package app.family.model;

public class SelectableItem {
    public String name;
    public boolean isSelect;

    public SelectableItem(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
