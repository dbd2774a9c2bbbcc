/*
 * Response wrapping a list of ActivityItem entries; the list is null until set and is returned
 * without copying.
 */
package app.family.model;

import app.model.ResponseBase;

import java.util.List;

public class ListBean extends ResponseBase {
    List<ActivityItem> list;

    public List<ActivityItem> getList() {
        return list;
    }

    public void setList(List<ActivityItem> list) {
        this.list = list;
    }
}
