/*
 * Serializable group of HomeIcon items under one icon_type and type_name, extending ResponseBase.
 * Its shape matches HomePage.HomeIconCategory, but its list holds HomeIcon. Fields are
 * package-private, so code in this package can also read them directly.
 */
package app.family.model;

import app.model.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class IconGroup extends ResponseBase implements Serializable {

    String icon_type;
    List<HomeIcon> typeList;
    String type_name;

    public String getIcon_type() {
        return icon_type;
    }

    public List<HomeIcon> getTypeList() {
        return typeList;
    }

    public String getType_name() {
        return type_name;
    }

    public void setIcon_type(String icon_type) {
        this.icon_type = icon_type;
    }

    public void setTypeList(List<HomeIcon> typeList) {
        this.typeList = typeList;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

}
