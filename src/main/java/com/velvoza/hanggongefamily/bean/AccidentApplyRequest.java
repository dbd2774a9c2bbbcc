/*
 * A Serializable record that holds one application's values under the server's field names. It has
 * no methods, so callers set and read the fields directly, and any field left unset stays null.
 */
package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class AccidentApplyRequest implements java.io.Serializable {
    public String bzjlx;
    public String hyzh;
    public String pcyxj;
    public String pfczm;
    public String pgszm;
    public String phjzm;
    public String phyz;
    public String pqszm;
    public String psfzh;
    public String pswzm;
    public String pxczp;
    public String pyhk;
    public String pyyf;
    public String sfzh;
    public String sjhm;
    public String trcode;
    public String unionid;
    public String xm;
    public String yh;
    public String yhmc;
    public String zh;
    public String zhmc;
}
