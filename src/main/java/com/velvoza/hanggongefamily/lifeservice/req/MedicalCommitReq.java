/*
 * Holds a medical request as public strings and five string lists, and makes it Parcelable so it
 * can pass between Android components. writeToParcel writes thirteen strings and then the five
 * lists, and the Parcel constructor reads them back in exactly that order, which is not
 * declaration order. A Parcel stores values by position only, so a field added, dropped or moved
 * in one method must change the same way in the other.
 */
package com.velvoza.hanggongefamily.lifeservice.req;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedicalCommitReq implements Parcelable{
    public String trcode;
    public String xm;
    public String sfzh;
    public String sjhm;
    public String hzhd;
    public String nd;
    public String yh;
    public String sfyz;
    public String ly;
    public String yhmc;
    public String zhmc;
    public String zh;
    public List<String> psfzh;
    public List<String> pjsd;
    public List<String> pcyxj;
    public List<String> pplbg;
    public List<String> pyhk;
    public String fycxd;


    /**
     * The five lists follow fycxd, the thirteenth string. A list written as null comes back as
     * null, and an empty one comes back as a new empty ArrayList.
     */
    public MedicalCommitReq(Parcel in) {
        trcode = in.readString();
        xm = in.readString();
        sfzh = in.readString();
        sjhm = in.readString();
        hzhd = in.readString();
        nd = in.readString();
        yh=in.readString();
        yhmc = in.readString();
        zhmc = in.readString();
        zh = in.readString();
        sfyz=in.readString();
        ly=in.readString();
        fycxd = in.readString();
        psfzh = in.createStringArrayList();
        pjsd = in.createStringArrayList();
        pcyxj = in.createStringArrayList();
        pplbg = in.createStringArrayList();
        pyhk = in.createStringArrayList();
    }

    /**
     * Android uses this to rebuild instances; newArray supports typed array creation when Parcel
     * arrays are read.
     */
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
        dest.writeString(trcode);
        dest.writeString(xm);
        dest.writeString(sfzh);
        dest.writeString(sjhm);
        dest.writeString(hzhd);
        dest.writeString(nd);
        dest.writeString(yh);
        dest.writeString(yhmc);
        dest.writeString(zhmc);
        dest.writeString(zh);
        dest.writeString(sfyz);
        dest.writeString(ly);
        // fycxd is written here, before the lists, because the reader takes it right after ly and
        // before the first list.
        dest.writeString(fycxd);
        dest.writeStringList(psfzh);
        dest.writeStringList(pjsd);
        dest.writeStringList(pcyxj);
        dest.writeStringList(pplbg);
        dest.writeStringList(pyhk);
    }
    @Override
    public String toString() {
        // Each list prints through its own toString inside the quotes, for example [a, b].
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
                ", fycxd='"+fycxd+'\''+
                '}';
    }
}
