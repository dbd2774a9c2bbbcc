/*
 * Response that extends ResponseBase with ghbm, ghmc and id strings. They are package-private,
 * exposed through getters and setters, and null until set.
 */
package app.family.model;

import app.model.ResponseBase;

public class UnionInfo extends ResponseBase {
    public String getGhbm() {
        return ghbm;
    }

    public String getGhmc() {
        return ghmc;
    }

    String ghbm;
    String ghmc;
    String id;

    public String getId() {
        return id;
    }

    public void setGhbm(String ghbm) {
        this.ghbm = ghbm;
    }

    public void setGhmc(String ghmc) {
        this.ghmc = ghmc;
    }

    public void setId(String id) {
        this.id = id;
    }
}
