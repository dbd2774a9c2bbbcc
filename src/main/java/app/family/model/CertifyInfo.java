/*
 * Response type that adds one certifyId string to ResponseBase, readable both as a public field
 * and through accessors.
 */
package app.family.model;

import app.model.ResponseBase;

public class CertifyInfo extends ResponseBase {
    public String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
