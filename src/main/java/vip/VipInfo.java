package vip;

import app.model.ResponseBase;

/**
 * A member's union (ghmc, the union's name) as the home page's member check reads it.
 */
public class VipInfo extends ResponseBase {
    private String ghmc;

    public String getGhmc() {
        return ghmc;
    }

    public void setGhmc(String ghmc) {
        this.ghmc = ghmc;
    }
}
