/*
 * Response carrying a single url string, null until set.
 */
package app.family.model;

import app.model.ResponseBase;

public class UrlBean extends ResponseBase {
    String url ;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
