/*
 * Serializable response describing an app version; ver_code is the only int field and every other
 * field is a string.
 */
package app.model;

import java.io.Serializable;

public class VersionInfo extends ResponseBase implements Serializable {
    public String is_ash;
    public String is_audit;
    public int ver_code;
    public String ver_name;
    public String date;
    public String force_update;
    public String description;
    public String file_url;
}
