/*
 * Area entry with a name, a number kept as text and a check flag; the flag starts false and is
 * read through isCheck() and written through setCheck().
 */
package app.family.model;

import app.model.ResponseBase;

public class AreaBean extends ResponseBase {
    String area_name;
    String area_num;
    boolean isCheck;

    public String getArea_name() {
        return area_name;
    }

    public String getArea_num() {
        return area_num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setArea_num(String area_num) {
        this.area_num = area_num;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
