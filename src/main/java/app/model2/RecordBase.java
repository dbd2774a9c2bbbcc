/*
 * Adds a name and a string array to ResponseBase, kept through plain getters and setters that
 * store and hand back the given references.
 */
package app.model2;

import app.model.ResponseBase;

public class RecordBase extends ResponseBase {

    private String name;
    private String[] ndArray;

    public String getName() {
        return name;
    }

    public String[] getNdArray() {
        return ndArray;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNdArray(String[] ndArray) {
        this.ndArray = ndArray;
    }
}
