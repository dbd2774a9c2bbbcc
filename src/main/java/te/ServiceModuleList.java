/*
 * Wraps a list of ServiceModule entries on top of ResponseBase; each entry has an int id and four
 * String fields, reached only through plain getters and setters.
 */
package te;

import app.model.ResponseBase;
import java.util.List;

public class ServiceModuleList extends ResponseBase {

    /**
     * Null until setList runs; getList hands back the same reference, so edits by the caller
     * change this object's list.
     */
    private List<ServiceModule> list;

    public List<ServiceModule> getList() {
        return list;
    }

    public void setList(List<ServiceModule> list) {
        this.list = list;
    }

    public static class ServiceModule{
        private String bg_img;
        /**
         * An int, unlike the String ids in the other response classes here, so an unset id reads 0
         * rather than null.
         */
        private int id;
        private String module_name;
        private String service_time;
        private String telephone;


        public String getBg_img() {
            return bg_img;
        }

        public int getId() {
            return id;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getService_time() {
            return service_time;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
