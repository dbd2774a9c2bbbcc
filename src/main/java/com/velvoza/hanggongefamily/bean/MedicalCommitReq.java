/*
 * Carries fifteen string fields, trcode first, between components as a Parcelable and renders all
 * of them in toString.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalCommitReq implements Parcelable {
    public String trcode;
    public String xm;

    /**
     * This is the only constructor, so instances come from a Parcel. It reads in the order
     * writeToParcel writes: trcode and xm, then the fields declared further down.
     */
    public MedicalCommitReq(Parcel in) {
        this.trcode = in.readString();
        this.xm = in.readString();
        this.sfzh = in.readString();
        this.sjhm = in.readString();
        this.hzhd = in.readString();
        this.nd = in.readString();
        this.yh = in.readString();
        this.yhmc = in.readString();
        this.zhmc = in.readString();
        this.zh = in.readString();
        this.psfzh = in.readString();
        this.pjsd = in.readString();
        this.pcyxj = in.readString();
        this.pplbg = in.readString();
        this.pyhk = in.readString();
    }

    public static final Creator<MedicalCommitReq> CREATOR = new Creator<MedicalCommitReq>() {
        @Override
        public MedicalCommitReq createFromParcel(Parcel in) {
            return new MedicalCommitReq(in);
        }

        @Override
        public MedicalCommitReq[] newArray(int size) {
            return new MedicalCommitReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the constructor's read order. Parcel keeps positions,
        // not names, so a mismatch swaps values between fields without any error.
        dest.writeString(this.trcode);
        dest.writeString(this.xm);
        dest.writeString(this.sfzh);
        dest.writeString(this.sjhm);
        dest.writeString(this.hzhd);
        dest.writeString(this.nd);
        dest.writeString(this.yh);
        dest.writeString(this.yhmc);
        dest.writeString(this.zhmc);
        dest.writeString(this.zh);
        dest.writeString(this.psfzh);
        dest.writeString(this.pjsd);
        dest.writeString(this.pcyxj);
        dest.writeString(this.pplbg);
        dest.writeString(this.pyhk);
    }

    public String sfzh;
    public String sjhm;

    public String hzhd;
    public String nd;

    public String yh;
    public String yhmc;
    public String zhmc;
    public String zh;
    public String psfzh;

    public String pjsd;
    public String pcyxj;
    public String pplbg;
    public String pyhk;


    @Override
    public String toString() {
        // Every field, including sfzh and sjhm, appears in full, and a null field prints as null
        // inside its quotes.
        return "MedicalCommitReq{" +
                "trcode='" + trcode + '\'' +
                ", xm='" + xm + '\'' +
                ", sfzh='" + sfzh + '\'' +
                ", sjhm='" + sjhm + '\'' +
                ", hzhd='" + hzhd + '\'' +
                ", nd='" + nd + '\'' +
                ", yh='" + yh + '\'' +
                ", yhmc='" + yhmc + '\'' +
                ", zhmc='" + zhmc + '\'' +
                ", zh='" + zh + '\'' +
                ", psfzh='" + psfzh + '\'' +
                ", pjsd='" + pjsd + '\'' +
                ", pcyxj='" + pcyxj + '\'' +
                ", pplbg='" + pplbg + '\'' +
                ", pyhk='" + pyhk + '\'' +
                '}';
    }
}
