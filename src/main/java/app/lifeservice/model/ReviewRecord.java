/*
 * Serializable record of one applicant's review data, held in public string fields and an image
 * list. Two helpers turn the stored codes into Chinese display text: getSex reads xb and
 * getStringState reads zt, and neither changes any field.
 */
package app.lifeservice.model;

import java.io.Serializable;
import java.util.List;

public class ReviewRecord implements Serializable {
    public String company;
    public String xm;
    public String xb;
    public String sfzh;
    public String sjhm;
    public String yh;
    public String yhmc;
    public String zh;
    public String zhmc;
    public List<String> pyhk;             // 影像列表
    public String id;            //id
    public String zt;                  // 状态  0驳回 1基层审核 2区县审核 3市总审核 4审核通过
    public String trcode;              // 操作事件
    public String channel;
    public String dec_key;
    public String key;
    public String sign;
    public String nd;                    //年度
    public String sqsj;                  //申请时间
    public String qxshsj;                //区县审核时间
    public String jcshsj;                //基层审核时间
    public String szshsj;                //市总审核时间
    public String shsj;                     //审核时间
    public String qxshyj;                //区县审核意见
    public String jcshyj;                //基层审核意见
    public String szshyj;                //市总审核意见
    public String shyj;                     //审核意见

    /**
     * Maps "1" to 男, "2" to 女 and any other value to an empty string. A null xb makes the String
     * switch throw NullPointerException, so xb must be set before this is called.
     */
    public String getSex() {
        switch (xb) {
            case "1":
                return "男";
            case "2":
                return "女";
            default:
                return "";
        }
    }

    /**
     * Follows the code table noted on zt, so "2" gives 区县审核. An unknown code gives an empty
     * string, and a null zt throws NullPointerException, the same as getSex.
     */
    public String getStringState() {
        switch (zt) {
            case "0":
                return "驳回";
            case "1":
                return "基层审核";
            case "2":
                return "区县审核";
            case "3":
                return "市总审核";
            case "4":
                return "审核通过";
            default:
                return "";
        }
    }
}
