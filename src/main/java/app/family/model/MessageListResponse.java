/*
 * Holds one page of messages: a list of Message records plus msg, result, trcode and a
 * total_count. It does not extend ResponseBase, so its status fields are declared here, and every
 * field is private behind getters and setters.
 */
package app.family.model;

import java.util.List;

public class MessageListResponse {
    /**
     * Null until set; check it before iterating.
     */
    private List<Message> list;
    private String msg;
    private String result;
    /**
     * Primitive int, so a count that was never set reads as 0, whereas the String fields read as
     * null.
     */
    private int total_count;
    private String trcode;

    public List<Message> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    /**
     * Static nested, so a Message can be created without a MessageListResponse instance. Its
     * fields are declared in two groups around the getters, and all of them belong to this class.
     */
    public  static class Message{
        /**
         * Stored as a long, not a string, so callers must format it themselves; an unset value
         * reads as 0.
         */
        private long create_date;

        public String getAbstr() {
            return abstr;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_date() {
            return create_date;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getRead_flag() {
            return read_flag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * abstr, content and link_url, like msg_id, read_flag and title below, are strings that
         * stay null until set.
         */
        private String abstr;
        private String content;
        private String link_url;

        public void setAbstr(String abstr) {
            this.abstr = abstr;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setRead_flag(String read_flag) {
            this.read_flag = read_flag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        private String msg_id;
        /**
         * read_flag is a String; no boolean conversion happens here, so callers compare its text.
         */
        private String read_flag;
        private String title;
        /**
         * Primitive int, so an unset type reads as 0.
         */
        private int type;
    }




}
