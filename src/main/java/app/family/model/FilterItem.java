/*
 * Pairs a condition string with an isSelect flag; both are set at construction and stay publicly
 * mutable.
 */
package app.family.model;

public class FilterItem {
    public boolean isSelect;

    public String condition;

    public FilterItem(boolean isSelect, String condition) {
        this.isSelect = isSelect;
        this.condition = condition;
    }
}
