package entity;

import java.util.Date;

import app.model.ResponseBase;

/**
 * A post as AC/AC11 answers it: title, author (name, level, picture), date, content, and whether the
 * member has collected it (collect_state "0" means collected).
 */
public class PostDetail extends ResponseBase {
    private String title;
    private String user_name;
    private String level_name;
    private String user_img;
    private Date date;
    private String content;
    private String collect_state;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public Date getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getCollect_state() {
        return collect_state;
    }
}
