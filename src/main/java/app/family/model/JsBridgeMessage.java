/*
 * Model for a message passed over the JavaScript bridge: type names the call, callBack carries the
 * name of the callback to answer, and postParameter holds the share payload. All three are null
 * until set, so a message sent without a callback yields null from getCallBack(). CallBackInfo and
 * ShareParams are static nested classes, so they can be created without an outer message.
 */
package app.family.model;

/**
 * JS 桥接消息体
 */
public class JsBridgeMessage {

    /** 回调**/
    private CallBackInfo callBack;
    /**发送的消息体**/
    private ShareParams postParameter;
    /**调用的类型**/
    private String type;

    public CallBackInfo getCallBack() {
        return callBack;
    }

    public ShareParams getPostParameter() {
        return postParameter;
    }

    public String getType() {
        return type;
    }

    public void setCallBack(CallBackInfo callBack) {
        this.callBack = callBack;
    }

    public void setPostParameter(ShareParams postParameter) {
        this.postParameter = postParameter;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class CallBackInfo {

        /**
         * Null until set; nothing here checks that a name was given.
         */
        private String callBackName;

        public String getCallBackName() {
            return callBackName;
        }

        public void setCallBackName(String callBackName) {
            this.callBackName = callBackName;
        }
    }


    /**
     * 分享的消息体
     */
    public static class ShareParams {

        private String url;
        /**
         * Kept as a string rather than a boolean, so callers decide which text means the share
         * button is shown.
         */
        private String showNavigationBarShare;
        /**
         * The getter returns this array itself, not a copy, so changes a caller makes to it are
         * visible through the message.
         */
        private String[] shareChannel;
        private String title;
        private String content;
        private String thumb;
        private String img;
        /**
         * Free text; nothing here limits it to a known set of values.
         */
        private String shareType;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShowNavigationBarShare() {
            return showNavigationBarShare;
        }

        public void setShowNavigationBarShare(String showNavigationBarShare) {
            this.showNavigationBarShare = showNavigationBarShare;
        }

        public String[] getShareChannel() {
            return shareChannel;
        }

        public void setShareChannel(String[] shareChannel) {
            this.shareChannel = shareChannel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }
    }
}
