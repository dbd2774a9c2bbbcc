/*
 * Request body with a mobile_no and a trcode that starts as "applyRight" unless setTrcode replaces
 * it.
 */
package app.family.model;

public class MobileRequest {
    String trcode = "applyRight";

    public String getMobile_no() {
        return mobile_no;
    }

    public String getTrcode() {
        return trcode;
    }

    String mobile_no;

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }
}
