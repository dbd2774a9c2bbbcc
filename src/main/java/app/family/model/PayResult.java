/*
 * Wraps a payment reply: a success flag and a PayData holding msg, ret and returnUrl strings.
 * success is a primitive boolean, so it is false until set. data stays null until set, so check it
 * before reading its fields.
 */
package app.family.model;

public class PayResult {

    private PayData data;
    private boolean success;

    public PayData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(PayData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be built without a PayResult instance.
     */
    public static class PayData {

        private String msg;

        public String getMsg() {
            return msg;
        }

        private String ret;
        private String returnUrl;

        public String getRet() {
            return ret;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setMsg(String msg) {

            this.msg = msg;
        }

        public void setRet(String ret) {
            this.ret = ret;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }
    }
}
