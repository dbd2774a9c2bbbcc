/*
 * Serializable holder for one article entry whose fields are all strings, so serialization needs
 * nothing extra.
 */
package app.model;

import java.io.Serializable;

public class ArticleItem implements Serializable {
    public String bury_point;
    public String id;
    public String link_type;
    public String lj_url;
    public String photo_url;
    public String pub_date;
    public String title;
    public String valid;
}
