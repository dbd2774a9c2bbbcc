/*
 * Bean that keeps three strings behind getters and setters, which store and return them unchanged
 * with no validation. Each field stays null until its setter runs.
 */
package app.lifeservice.model;

public class ImageItem {

    private String trcode;
    private String type;
    private String pimge;

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPimge() {
        return pimge;
    }

    public void setPimge(String pimge) {
        this.pimge = pimge;
    }
}
