/*
 * Response with a msg, a result string, a trcode and a list of FileBean entries describing files.
 * result is a string, so callers compare text to judge the outcome; list is null until set and is
 * handed out without copying.
 */
package app.family.model;

import java.util.List;

public class ResponseBean {

    private String msg;
    private String result;
    private String trcode;
        private List<FileBean> list;

    public List<FileBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setList(List<FileBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    /**
     * Static nested class; id and create_date are public fields without accessors, while
     * file_name, file_no, file_size and file_url are private and go through getters and setters.
     */
    public static class FileBean  {

public String id;
public String create_date;
        private String file_name;
        private String file_no;
        /**
         * Stored as text, so any numeric use needs parsing by the caller.
         */
        private String file_size;
        private String file_url;

        public String getFile_name() {
            return file_name;
        }

        public String getFile_no() {
            return file_no;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_no(String file_no) {
            this.file_no = file_no;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
