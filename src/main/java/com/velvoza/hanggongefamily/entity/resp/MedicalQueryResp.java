/*
 * Holds one application record with its review fields, moves it between Android components through
 * Parcel, and turns two coded fields into display labels. Scalar fields travel as strings and the
 * five attachment fields as string lists. The Parcel constructor and writeToParcel must keep the
 * same field order, since a Parcel stores values without names, and CREATOR is what the platform
 * calls to rebuild an instance from a Parcel.
 */
package com.velvoza.hanggongefamily.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedicalQueryResp implements Parcelable {

    public String trcode;
    public String id;
    public String xm;
    public String sfzh;
    //申请人手机号码
    public String sjhm;
    public String hzhd;
    //申请年度
    public String nd;
    //专用户
    public String yh;
    //专用户名称
    public String yhmc;
    //账户名称
    public String zhmc;
    //账户
    public String zh;
    //psfzh	身份证附件
    public List<String> psfzh;
    //办结收据
    public List<String> pjsd;
    //参与意外伤害
    public List<String> pcyxj;
    //诊断证明或伤残评定报告
    public List<String> pplbg;
    //救治医院住院记录
    public List<String> pyhk;

    //复议初审结果
    public String fycxd;
    //审核意见
    public String shyj;
    //审核时间
    public String shsj;
    //申请状态
    public String zt;

    public String sqsj;

    /**
     * Maps the code in hzhd to its category label, e.g. "4" returns "重疾补助"; any code outside "1"
     * to "5" yields an empty string. hzhd must be non-null here, since a switch on a null String
     * throws NullPointerException.
     */
    public String  getHzhd(){
        switch (hzhd){
            case "1":
                return "在职住院";
            case "2":
                return "住院生活补助";
            case "3":
                return "规定病种门诊";
            case "4":
                return "重疾补助";
            case "5":
                return "女职工重大疾病 ";
        }
        return "";
    }

    /**
     * Same pattern for zt: "0", "1" and "2" give their status labels and anything else an empty
     * string; zt must also be non-null when this is called.
     */
    public String getStringState(){
        switch (zt){
            case "0":
                return "驳回";
            case "1":
                return "审核中";
            case "2":
                return "审核通过";
        }
        return "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field in one method without the other shifts every later read onto the wrong value.
     */
    public MedicalQueryResp(Parcel source) {
        trcode = source.readString();
        id = source.readString();
        xm = source.readString();
        sfzh = source.readString();
        sjhm = source.readString();
        hzhd = source.readString();
        nd = source.readString();
        yh = source.readString();
        yhmc = source.readString();
        zhmc = source.readString();
        zh = source.readString();
        // Each list is read with createStringArrayList to pair with writeStringList below; a list
        // written as null comes back as null.
        psfzh = source.createStringArrayList();
        pjsd = source.createStringArrayList();
        pcyxj = source.createStringArrayList();
        pplbg = source.createStringArrayList();
        pyhk = source.createStringArrayList();
        fycxd = source.readString();
        shyj = source.readString();
        shsj = source.readString();
        zt = source.readString();
        sqsj = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trcode);
        dest.writeString(id);
        dest.writeString(xm);
        dest.writeString(sfzh);
        dest.writeString(sjhm);
        dest.writeString(hzhd);
        dest.writeString(nd);
        dest.writeString(yh);
        dest.writeString(yhmc);
        dest.writeString(zhmc);
        dest.writeString(zh);
        dest.writeStringList(psfzh);
        dest.writeStringList(pjsd);
        dest.writeStringList(pcyxj);
        dest.writeStringList(pplbg);
        dest.writeStringList(pyhk);
        dest.writeString(fycxd);
        dest.writeString(shyj);
        dest.writeString(shsj);
        dest.writeString(zt);
        dest.writeString(sqsj);
    }

    public static final Creator<MedicalQueryResp> CREATOR = new Creator<MedicalQueryResp>() {
        @Override
        public MedicalQueryResp createFromParcel(Parcel source) {
            return new MedicalQueryResp(source);
        }

        @Override
        public MedicalQueryResp[] newArray(int size) {
            return new MedicalQueryResp[size];
        }
    };

}
