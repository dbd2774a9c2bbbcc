/*
 * Wraps a PersonRefusal list; getList returns the stored reference itself, null until setList.
 */
package entity;

import java.util.List;

public class RefusalList {
    List<PersonRefusal> list;

    public List<PersonRefusal> getList() {
        return list;
    }

    public void setList(List<PersonRefusal> list) {
        this.list = list;
    }
}
