/*
 * Wraps a QR-code reply: a success flag and a QrCodeData holding actcode, mType and qrcode
 * strings. success is false and data is null until set.
 */
package app.family.model;

public class QrCodeResult {
    private QrCodeData data;
    private boolean success;

    public QrCodeData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(QrCodeData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class QrCodeData {
        private String actcode;

        public String getActcode() {
            return actcode;
        }

        /**
         * The accessors spell the name MType while the field is mType, so code matching by
         * accessor name and code matching by field name see different spellings.
         */
        public String getMType() {
            return mType;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setActcode(String actcode) {
            this.actcode = actcode;
        }

        public void setMType(String mType) {
            this.mType = mType;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        private String mType;
        private String qrcode;
    }

}
