/*
 * Groups a message type String with an optional CallBack holding one name and a JsParams block of
 * four String values. All three parts start null and are linked only through setters, so a message
 * built with the implicit constructor has no callback or parameters until they are set.
 */
package te;

public class JsBridgeMessage {


    private String type;
    private CallBack callBack;
    /**
     * Named postParameter but typed JsParams; the accessors keep the postParameter name.
     */
    private JsParams postParameter;

    public CallBack getCallBack() {
        return callBack;
    }

    public JsParams getPostParameter() {
        return postParameter;
    }

    public String getType() {
        return type;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setPostParameter(JsParams postParameter) {
        this.postParameter = postParameter;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so a CallBack can be built on its own; it wraps a single name String.
     */
    public static class CallBack {
        private String callBackName;

        public String getCallBackName() {
            return callBackName;
        }

        public void setCallBackName(String callBackName) {
            this.callBackName = callBackName;
        }
    }


    public static class JsParams {

        private String sign_params;
        /**
         * brightness and stopBack are Strings, so any numeric or yes/no meaning has to be parsed
         * by the code that reads them.
         */
        private String brightness;
        private String stopBack;
        /**
         * JsParams has its own type field, separate from the outer message's type; nothing keeps
         * the two in step.
         */
        private String type;

        public String getBrightness() {
            return brightness;
        }

        public String getSign_params() {
            return sign_params;
        }

        public String getStopBack() {
            return stopBack;
        }

        public String getType() {
            return type;
        }

        public void setBrightness(String brightness) {
            this.brightness = brightness;
        }

        public void setSign_params(String sign_params) {
            this.sign_params = sign_params;
        }

        public void setStopBack(String stopBack) {
            this.stopBack = stopBack;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
