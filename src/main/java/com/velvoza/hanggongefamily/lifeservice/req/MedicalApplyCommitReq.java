/*
 * Carries the fields of a medical application as public strings plus one string list, and lets the
 * object pass between Android components as a Parcel. writeToParcel and the Parcel constructor
 * handle the same thirteen fields in one fixed order, which differs from declaration order.
 * Reading depends on position alone, so any change to one method must be mirrored exactly in the
 * other.
 */
package com.velvoza.hanggongefamily.lifeservice.req;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedicalApplyCommitReq implements Parcelable{
    public String trcode;
    public String xm;
    public String xb;
    public String sfzh;
    public String company;
    public String nd;
    public String sjhm;
    public String yh;
    public String yhmc;
    public String zhmc;
    public String zh;
    public String sqyy;
    public List<String> pyhk;



    /**
     * Reads the strings in write order and ends with the list. createStringArrayList returns a new
     * ArrayList, or null if a null list was written.
     */
    public MedicalApplyCommitReq(Parcel in) {
        trcode = in.readString();
        xm = in.readString();
        sfzh = in.readString();
        sjhm = in.readString();
        xb = in.readString();
        nd = in.readString();
        yh=in.readString();
        yhmc = in.readString();
        zhmc = in.readString();
        zh = in.readString();
        company = in.readString();
        sqyy = in.readString();
        pyhk = in.createStringArrayList();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<MedicalApplyCommitReq> CREATOR = new Creator<MedicalApplyCommitReq>() {
        @Override
        public MedicalApplyCommitReq createFromParcel(Parcel in) {
            return new MedicalApplyCommitReq(in);
        }

        @Override
        public MedicalApplyCommitReq[] newArray(int size) {
            return new MedicalApplyCommitReq[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trcode);
        dest.writeString(xm);
        dest.writeString(sfzh);
        dest.writeString(sjhm);
        dest.writeString(xb);
        dest.writeString(nd);
        dest.writeString(yh);
        dest.writeString(yhmc);
        dest.writeString(zhmc);
        dest.writeString(zh);
        dest.writeString(company);
        dest.writeString(sqyy);
        dest.writeStringList(pyhk);
    }

    @Override
    public String toString() {
        return "MedicalCommitReq{" +
                "trcode='" + trcode + '\'' +
                ", xm='" + xm + '\'' +
                ", sfzh='" + sfzh + '\'' +
                ", sjhm='" + sjhm + '\'' +
                ", xb='" + xb + '\'' +
                ", nd='" + nd + '\'' +
                ", yh='" + yh + '\'' +
                ", yhmc='" + yhmc + '\'' +
                ", zhmc='" + zhmc + '\'' +
                ", zh='" + zh + '\'' +
                ", company='" + company + '\'' +
                ", sqyy='" + sqyy + '\'' +
                ", pyhk='" + pyhk +
                '\'' +
                '}';
    }
}
