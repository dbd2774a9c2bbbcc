package app.family.model;

import app.model.ResponseBase;

import java.util.List;

public class ListBean extends ResponseBase {
    List<ListItem> list;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ListItem> getList() {
        return list;
    }

    public void setList(List<ListItem> list) {
        this.list = list;
    }
}
