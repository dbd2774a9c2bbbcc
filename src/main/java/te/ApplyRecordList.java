/*
 * Holds a list of apply records on top of ResponseBase, with ApplyRecord as a flat holder of
 * seventeen String fields reached only through getters and setters. The outer getList and setList
 * pass the same List reference in and out without copying, so a caller that changes the returned
 * list changes the state held here. Neither class checks its input, so every field stays null
 * until its setter runs.
 */
package te;

import app.model.ResponseBase;
import java.util.List;

public class ApplyRecordList  extends ResponseBase {
    /**
     * Stays null until setList runs, so getList can return null as well as an empty or filled
     * list.
     */
    private List<ApplyRecord> list;

    public List<ApplyRecord> getList() {
        return list;
    }

    public void setList(List<ApplyRecord> list) {
        this.list = list;
    }

    /**
     * Static nested, so records can be created without an outer ApplyRecordList instance; only the
     * implicit no-argument constructor exists, and values arrive through the setters.
     */
    public static class ApplyRecord{
        private String address;
        private String apply_name;
        private String apply_type;
        private String area_name;
        /**
         * Every value here, create_time, service_time and long_latitude included, is kept as a
         * String; no parsing or format check happens in this class, so any conversion to numbers
         * or times is left to the code that reads it.
         */
        private String create_time;
        private String id;
        private String je;
        private String long_latitude;
        private String phone;
        private String sblx;
        private String service_name;
        private String service_time;
        /**
         * sub_id and id are separate String fields; nothing here ties one to the other or checks
         * that either is unique.
         */
        private String sub_id;
        private String tel;
        private String tjsj;
        private String type;
        private String zt;

        /**
         * Each getter returns the stored value as it is, which is null if the matching setter was
         * never called.
         */
        public String getAddress() {
            return address;
        }

        public String getApply_name() {
            return apply_name;
        }

        public String getApply_type() {
            return apply_type;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getJe() {
            return je;
        }

        public String getLong_latitude() {
            return long_latitude;
        }

        public String getPhone() {
            return phone;
        }

        public String getSblx() {
            return sblx;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_time() {
            return service_time;
        }

        public String getSub_id() {
            return sub_id;
        }

        public String getTel() {
            return tel;
        }

        public String getTjsj() {
            return tjsj;
        }

        public String getType() {
            return type;
        }

        public String getZt() {
            return zt;
        }

        /**
         * Each setter accepts any value, null included, and overwrites the previous one without
         * validation.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setApply_name(String apply_name) {
            this.apply_name = apply_name;
        }

        public void setApply_type(String apply_type) {
            this.apply_type = apply_type;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public void setLong_latitude(String long_latitude) {
            this.long_latitude = long_latitude;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSblx(String sblx) {
            this.sblx = sblx;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTjsj(String tjsj) {
            this.tjsj = tjsj;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
