/*
 * Carries a configuration reply on top of ResponseBase: a string list, customer_type, is_new_work
 * and a url, each behind a plain getter/setter pair.
 */
package model.response;

import app.model.ResponseBase;

import java.util.List;

public class ConfigResponse  extends ResponseBase{

     private List<String> array;
     private String customer_type;
     /**
      * Held as a String, not a boolean, so callers must compare its text.
      */
     private String is_new_work;
     private String url;

    public List<String> getArray() {
        return array;
    }

    public void setArray(List<String> array) {
        this.array = array;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getIs_new_work() {
        return is_new_work;
    }

    public void setIs_new_work(String is_new_work) {
        this.is_new_work = is_new_work;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
