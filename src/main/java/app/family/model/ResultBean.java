/*
 * Result made of a success flag and a CodeBean holding an int code; data is null until set, and
 * calling getData().getCode() at that point throws NullPointerException.
 */
package app.family.model;

public class ResultBean {
    private boolean success;
    private CodeBean data;

    public CodeBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(CodeBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class CodeBean {

        private int code;
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
