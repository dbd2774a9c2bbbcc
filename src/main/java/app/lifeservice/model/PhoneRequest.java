package app.lifeservice.model;

/**
 * trcode 接口名
 * sjhm 手机号
 */
public class PhoneRequest {
    /**
     * Fields start null; no format check is made on sjhm here.
     */
    public String sjhm;
    public String trcode;
}
