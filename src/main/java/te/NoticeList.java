/*
 * Carries a list of Notice entries plus two int counters, num1 and num2, on top of ResponseBase.
 * Notice mixes String fields and a long create_time with two boolean flags, isManager and checked,
 * that default to false and change only through their setters.
 */
package te;

import app.model.ResponseBase;
import java.util.List;

public class NoticeList extends ResponseBase {

    /**
     * Both counters default to 0 and are not derived from list; they hold exactly what was set.
     */
    private int num1;
    private int num2;
    private List<Notice> list;



    public List<Notice> getList() {
        return list;
    }

    public int getNum1() {
        return num1;
    }

    public int getNum2() {
        return num2;
    }

    public void setList(List<Notice> list) {
        this.list = list;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public static class Notice{
        private String content;
        /**
         * A long, so it reads 0 when never set, while read_flag below is a String rather than a
         * boolean.
         */
        private long create_time;
        private String notice_id;
        private String read_flag;
        private String title;
        private String notice_type;

        /**
         * Plain booleans with no link to read_flag; setting checked leaves read_flag unchanged,
         * and the reverse holds too.
         */
        private boolean isManager;
        private boolean checked;

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public String getNotice_type() {
            return notice_type;
        }

        public String getRead_flag() {
            return read_flag;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isManager() {
            return isManager;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * The parameter is named manager, so the field can be assigned without this; renaming the
         * parameter to isManager would make this line assign the parameter to itself and leave the
         * field unchanged.
         */
        public void setManager(boolean manager) {
            isManager = manager;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public void setNotice_type(String notice_type) {
            this.notice_type = notice_type;
        }

        public void setRead_flag(String read_flag) {
            this.read_flag = read_flag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
