/*
 * Carries seven public string fields for a face-auth call, inherits the rest from ResponseBase,
 * and has no methods.
 */
package app.family.model;

import app.model.ResponseBase;

public class FaceAuthRequest extends ResponseBase {

    public String appid;
    public String faceId;
    public String licence;
    public String nonce;
    public String orderNo;
    public String sign;
    public String userId;
}
