/*
 * Adds three String fields, title, content and jt_mall_url, to ResponseBase, each read and written
 * through a plain getter and setter with no checks, so unset fields read as null.
 */
package te;

import app.model.ResponseBase;

public class MallItem extends ResponseBase {
    private String title;
    private String content;
    private String jt_mall_url;

    public String getContent() {
        return content;
    }

    public String getJt_mall_url() {
        return jt_mall_url;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJt_mall_url(String jt_mall_url) {
        this.jt_mall_url = jt_mall_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
