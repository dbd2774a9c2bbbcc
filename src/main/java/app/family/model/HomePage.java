/*
 * Response that extends ResponseBase with two views of home icons. One is a flat icon_list of
 * IconItem, each carrying its own icon_type. The other is a grouped list of HomeIconCategory, each
 * naming a type and holding IconEntry items that have no type field. Both nested types are static,
 * so they can be built without a HomePage instance, and all fields are private behind plain
 * getters and setters. Lists are null until set, and nothing here keeps the flat and grouped views
 * in step.
 */
package app.family.model;

import app.model.ResponseBase;

import java.util.List;

public class HomePage extends ResponseBase {

    /**
     * Flat list: each IconItem records its own icon_type, so items of different types can sit in
     * one list.
     */
    private List<IconItem> icon_list;
    /**
     * Grouped list: the type is stored on each HomeIconCategory, not on its entries.
     */
    private List<HomeIconCategory> list;

    public List<IconItem> getIcon_list() {
        return icon_list;
    }

    public List<HomeIconCategory> getList() {
        return list;
    }

    public void setIcon_list(List<IconItem> icon_list) {
        this.icon_list = icon_list;
    }

    public void setList(List<HomeIconCategory> list) {
        this.list = list;
    }

    /**
     * One group of icons: icon_type and type_name describe the group, and typeList holds its
     * IconEntry members; getTypeList returns null when no list was set.
     */
    public static class HomeIconCategory {
        private String icon_type;
        private String type_name;
        private List<IconEntry> typeList;

        public String getIcon_type() {
            return icon_type;
        }

        public List<IconEntry> getTypeList() {
            return typeList;
        }

        public String getType_name() {
            return type_name;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }

        public void setTypeList(List<IconEntry> typeList) {
            this.typeList = typeList;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Has the same string fields as IconItem minus icon_type; an entry's type comes only from
         * the category whose typeList holds it.
         */
        public static class IconEntry {

            /**
             * All fields, including create_date, are strings; no date parsing happens in this
             * class.
             */
            private String create_date;
            private String icon_name;
            private String icon_url;
            private String icon_url2;
            private String id;
            /**
             * is_fixed is a String, not a boolean, so any value passes through unconverted.
             */
            private String is_fixed;
            private String link_url;
            private String remark;

            public String getCreate_date() {
                return create_date;
            }

            public String getIcon_name() {
                return icon_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getIcon_url2() {
                return icon_url2;
            }

            public String getId() {
                return id;
            }

            public String getIs_fixed() {
                return is_fixed;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getRemark() {
                return remark;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setIcon_name(String icon_name) {
                this.icon_name = icon_name;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setIcon_url2(String icon_url2) {
                this.icon_url2 = icon_url2;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_fixed(String is_fixed) {
                this.is_fixed = is_fixed;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }

    /**
     * Flat icon record. Unlike IconEntry it has icon_type, so a single item can be placed without
     * looking up its category.
     */
    public static class IconItem {

        private String create_date;
        private String icon_name;
        /**
         * This type tag is the field IconEntry lacks; it lets the flat list mix icons of several
         * types.
         */
        private String icon_type;
        private String icon_url;
        private String icon_url2;
        private String id;
        private String is_fixed;
        private String link_url;
        private String remark;

        public String getCreate_date() {
            return create_date;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_type() {
            return icon_type;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIcon_url2() {
            return icon_url2;
        }

        public String getId() {
            return id;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getRemark() {
            return remark;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIcon_url2(String icon_url2) {
            this.icon_url2 = icon_url2;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
