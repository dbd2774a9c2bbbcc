/*
 * Request pair of trcode and sfzh strings; the two-argument constructor sets both, while the
 * no-argument one leaves both null for later setters.
 */
package app.family.model;

public class RequestParam {
    String trcode;
    String sfzh;
    public RequestParam(String trcode,String sfzh){
        this.trcode=trcode;
        this.sfzh=sfzh;
    }
    public RequestParam(){

    }

    public String getSfzh() {
        return sfzh;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }
}
