/*
 * The server's list of application kinds, each a code apply_type with a display name apply_name.
 */
package bean;

import java.io.Serializable;
import java.util.List;

import app.model.ResponseBase;

/**
 * The kinds of service application, for the service records' type filter.
 */
public class ApplyTypeResponse extends ResponseBase implements Serializable {
    /**
     * Null when the answer carried no list, as nothing here sets a default.
     */
    public List<ApplyType> list;

    public List<ApplyType> getList() {
        return list;
    }

    public static class ApplyType implements Serializable {
        public String apply_type;
        public String apply_name;

        public String getApply_type() {
            return apply_type;
        }

        public String getApply_name() {
            return apply_name;
        }
    }
}
