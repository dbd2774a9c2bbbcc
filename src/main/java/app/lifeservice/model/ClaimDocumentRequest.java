package app.lifeservice.model;

import java.util.List;

/**
 * Only ajly and trcode have defaults; every other field, the lists included, stays null until set.
 * Not Serializable, unlike AccidentCommitRequest.
 */
public class ClaimDocumentRequest {

    public String unionid;
    public String unionname;
    public String syrxm;// 事故人姓名
    public String sfzh;// 身份证号
    public String xb;// 性别
    public String syrlxdh;// 本人联系电话
    public String gzdw;// 工作单位
    public String ajjyjs;// 案件简要介绍
    public String ajly = "2"; // 案件来源 2：移动端理赔申请
    public String trcode = "flyzaj";

    // 材料
    public List<String> zpsfz;// 事故人身份证照片
    public List<String> zpsbcxjl;// 事故人社保缴费合并缴费信息
    public List<String> zpjcldhtzm;// 健卡劳动合同(务工证明）事故单位盖章的
    public List<String>  zpldht;// 劳动合同
    public List<String> zpgsrds;// 功伤人代收协议(非劳动关系的出具)
    public List<String> zpgzffzm;// 工作薪资发放证明
    public List<String> zpjdb;// 医院结费清单

}
