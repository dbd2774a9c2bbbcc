/*
 * Serializable record of one application: a status code zt, a type code bzjlx, several text fields
 * and lists of strings. The getters turn codes into display text. getStringResponse picks a text
 * field by zt, getApplyType labels bzjlx, and getShyj and getStringState map zt to the same five
 * labels. Each getter switches on a String, so a null zt or bzjlx throws NullPointerException.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import app.util2.StringUtils;

public class InsuranceApplication implements Serializable {

    public String bzjlx;
    public String hyzh;
    public String id;
    public String jcshyj;
    public String jcshsj;
    public String qxshsj;
    public String qxshyj;
    public String sfzh;
    public String szshsj;
    public String szshyj;
    public String xm;
    public String yhmc;
    public String ywshdd;
    public String ywshjg;
    public String ywshsj;
    public String zh;
    public String zhmc;

    public String zt;
    public String sqsj;
    public String sjhm;
    public String yh;

    public List<String> pcyxj;
    public List<String> pfczm;
    public List<String> pgszm;
    public List<String> phjzm;
    public List<String> phyz;
    public List<String> pjcss;
    public List<String> pqszm;
    public List<String> psfzh;
    public List<String> pswzm;
    public List<String> pxczp;
    public List<String> pyhk;
    public List<String> pyyf;


    /**
     * Codes 2, 3 and 4 each return one field. Code 0 returns the first of szshyj, qxshyj and
     * jcshyj that StringUtils.isEmpty treats as non-empty, or a fixed Chinese placeholder if none
     * is. Any other code gives an empty string. Example: zt "0" with szshyj empty and qxshyj "ok"
     * returns "ok".
     */
    public String getStringResponse() {
        switch (zt) {
            case "2": return jcshyj;
            case "3": return qxshyj;
            case "4": return szshyj;
            case "0": {
                if (!StringUtils.isEmpty(szshyj)) return szshyj;
                if (!StringUtils.isEmpty(qxshyj)) return qxshyj;
                if (!StringUtils.isEmpty(jcshyj)) return jcshyj;
                return "基层审核意见：空";
            }
            default:
                return "";
        }
    }


    /**
     * Codes 1, 2 and 3 map to three fixed Chinese labels, and anything else gives an empty string.
     */
    public String getApplyType() {
        switch (bzjlx) {
            case "3": return "家财损失保障金";
            case "1": return "意外伤害慰问保障金";
            case "2": return "身亡保障金";
        }
        return "";
    }

    /**
     * Gives the same mapping as getStringState: codes 0 to 4 each get a fixed label, and other
     * codes get an empty string.
     */
    public String getShyj() {
        switch (zt) {
            case "1" : return "基层审核";
            case "2" : return "区县审核";
            case "3" : return "市总审核";
            case "4" : return "审核通过";
            case "0" : return "驳回";
            default:
                return "";
        }
    }

    public String getStringState() {
        switch (zt) {
            case "1" : return "基层审核";
            case "2" : return "区县审核";
            case "3" : return "市总审核";
            case "4" : return "审核通过";
            case "0" : return "驳回";
            default:
                return "";
        }
    }
}
