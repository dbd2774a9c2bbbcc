package app.data;

import app.model.ResponseBase;

/**
 * U/U058's answer: one notice with its type, text, time, link and the post it is about.
 */
public class MessageInfo extends ResponseBase {
    public String notice_id;
    public String notice_type;
    public String title;
    public String content;
    public String create_time;
    public String url;
    public String post_id;

    public String getNotice_type() {
        return notice_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUrl() {
        return url;
    }

    public String getPost_id() {
        return post_id;
    }
}
