/*
 * Wraps a list of ListItem entries; getList returns the stored list itself, which is null until
 * set.
 */
package app.data;

import app.model.ResponseBase;

import java.util.List;

public class ItemListResp extends ResponseBase {
    List<ListItem> list;

    public List<ListItem> getList() {
        return list;
    }

    public void setList(List<ListItem> list) {
        this.list = list;
    }
}
