/*
 * Carries one accident application record as 29 public string fields and passes it between
 * components as a Parcelable. writeToParcel and the Parcel constructor list the fields in the same
 * order, and both must be updated together when a field is added. Three helpers turn the codes in
 * bzjlx and zt into display text.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccidentListResp implements Parcelable {
    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores no field names, so the constructor reads each value back by position, from id
     * first to zt last. Inserting a field on only one side shifts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.xm);
        dest.writeString(this.sfzh);
        dest.writeString(this.sjhm);
        dest.writeString(this.bzjlx);
        dest.writeString(this.hyzh);
        dest.writeString(this.yh);
        dest.writeString(this.yhmc);
        dest.writeString(this.zhmc);
        dest.writeString(this.zh);
        dest.writeString(this.phyz);
        dest.writeString(this.psfzh);
        dest.writeString(this.pyyf);
        dest.writeString(this.pcyxj);
        dest.writeString(this.pswzm);
        dest.writeString(this.phjzm);
        dest.writeString(this.pjcss);
        dest.writeString(this.pxczp);
        dest.writeString(this.pfczm);
        dest.writeString(this.pgszm);
        dest.writeString(this.pqszm);
        dest.writeString(this.pyhk);
        dest.writeString(this.jcshyj);
        dest.writeString(this.jcshsj);
        dest.writeString(this.qxshyj);
        dest.writeString(this.qxshsj);
        dest.writeString(this.szshyj);
        dest.writeString(this.szshsj);
        dest.writeString(this.zt);
    }

    /**
     * Parcelable requires this static field; Android looks it up by name to rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<AccidentListResp> CREATOR = new Parcelable.Creator<AccidentListResp>() {
        @Override
        public AccidentListResp createFromParcel(Parcel source) {
            return new AccidentListResp(source);
        }

        @Override
        public AccidentListResp[] newArray(int size) {
            return new AccidentListResp[size];
        }
    };

    protected AccidentListResp(Parcel in) {
        this.id = in.readString();
        this.xm = in.readString();
        this.sfzh = in.readString();
        this.sjhm = in.readString();
        this.bzjlx = in.readString();
        this.hyzh = in.readString();
        this.yh = in.readString();
        this.yhmc = in.readString();
        this.zhmc = in.readString();
        this.zh = in.readString();
        this.phyz = in.readString();
        this.psfzh = in.readString();
        this.pyyf = in.readString();
        this.pcyxj = in.readString();
        this.pswzm = in.readString();
        this.phjzm = in.readString();
        this.pjcss = in.readString();
        this.pxczp = in.readString();
        this.pfczm = in.readString();
        this.pgszm = in.readString();
        this.pqszm = in.readString();
        this.pyhk = in.readString();
        this.jcshyj = in.readString();
        this.jcshsj = in.readString();
        this.qxshyj = in.readString();
        this.qxshsj = in.readString();
        this.szshyj = in.readString();
        this.szshsj = in.readString();
        this.zt = in.readString();
    }

    public String xm;
    public String sfzh;
    public String sjhm;
    public String bzjlx;
    public String hyzh;

    public String yh;
    public String yhmc;
    public String zhmc;
    public String zh;
    public String phyz;
    public String psfzh;
    public String pyyf;

    public String pcyxj;
    public String pswzm;
    public String phjzm;
    public String pjcss;
    public String pxczp;
    public String pfczm;
    public String pgszm;
    public String pqszm;
    public String pyhk;

    public String jcshyj;
    public String jcshsj;
    public String qxshyj;

    public String qxshsj;
    public String szshyj;
    public String szshsj;

    public String zt;


    public String getApplyType() {

        String returnString = "";
        // Codes "1" to "3" each return a fixed label, and any other code returns an empty string.
        // A null bzjlx makes the String switch throw NullPointerException.
        switch (bzjlx) {
            case "1":
                returnString = "意外伤害慰问保障金";
                break;
            case "2":
                returnString = "身亡保障金";
                break;
            case "3":
                returnString = "家财损失保障金";
                break;
        }
        return returnString;
    }

    public String getStringState() {
        String returnString = "";
        // "0" and "1" return fixed text, while "2", "3" and "4" return the stored jcshyj, qxshyj
        // or szshyj value, which may be null. Other codes give an empty string, and a null zt
        // throws NullPointerException.
        switch (zt) {
            case "0":
                returnString = "驳回";
                break;
            case "1":
                returnString = "审核中";

                break;
            case "2":
                returnString = jcshyj;
                break;
            case "3":
                returnString = qxshyj;
                break;
            case "4":
                returnString = szshyj;
                break;
        }
        return returnString;
    }


    /**
     * Reads the same zt codes, but every case returns a fixed label. For zt "2" this gives a
     * constant, while getStringState gives jcshyj.
     */
    public String getShyj() {
        String returnString = "";
        switch (zt) {
            case "0":
                returnString = "驳回";
                break;
            case "1":
                returnString = "基层审核";

                break;
            case "2":
                returnString = "区县审核";
                break;
            case "3":
                returnString = "市总审核";
                break;
            case "4":
                returnString = "审核通过";
                break;
        }
        return returnString;
    }


}
