/*
 * Paged comment response with two CommentItem lists, list and top_list, and page counters kept as
 * strings. CommentItem is a static nested class and can be built on its own. OperationLog is an
 * inner class, so every OperationLog instance needs an enclosing CommentPage.
 */
package app.model;

import java.util.List;

public class CommentPage extends ResponseBase {
    public String total_count;
    public String curr_page;
    public String total_page;
    public List<CommentItem> list;
    public List<CommentItem> top_list;

    public static class CommentItem {
        public String user_name;
        public String photo_url;
        public String content;
        public String num;
        public String floor;
        public String level_name;
        public String guestbook_id;
        public String like_state;

        public String tag;
        public String photo_one;
        public String photo_two;
        public String photo_three;
        /**
         * Stays null unless the seven-argument constructor or a direct assignment sets it.
         */
        public List<OperationLog> list_comment;


        public CommentItem() {
        }

        /**
         * The parameters put level_name before num, unlike the field order, so callers must follow
         * this order. Every field not set here stays null.
         */
        public CommentItem(String user_name, String photo_url, String content, String level_name, String num) {
            this.user_name = user_name;
            this.photo_url = photo_url;
            this.content = content;
            this.num = num;
            this.level_name = level_name;
        }

        /**
         * Sets guestbook_id, like_state and list_comment, but leaves level_name, floor, tag and
         * the three photo fields null.
         */
        public CommentItem(String user_name, String photo_url, String content, String num, String guestbook_id, String like_state, List<OperationLog> list_comment) {
            this.user_name = user_name;
            this.photo_url = photo_url;
            this.content = content;
            this.num = num;
            this.list_comment = list_comment;
            this.guestbook_id = guestbook_id;
            this.like_state = like_state;
        }

    }

    public class OperationLog {
        public String oper_name;
        public String oper_content;
    }
}
