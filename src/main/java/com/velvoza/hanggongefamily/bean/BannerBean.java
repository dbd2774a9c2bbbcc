/*
 * Holds one banner or article entry, twelve strings plus an int readingQuantity, and implements
 * Parcelable so it can be put into an Intent or Bundle.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {
    public String proagram;
    public String id;
    public String resume;
    public String title;
    public String contents;
    public String createDate;
    public String coverPhotoUrl;
    public String photoUrl;
    public String url;
    public int readingQuantity;
    public String date;
    public String type;
    public String bmrs;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The 13 values are written in declaration order, with readingQuantity the only int. The
     * Parcel constructor must read them in exactly this order with matching types, or every later
     * field shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.proagram);
        parcel.writeString(this.id);
        parcel.writeString(this.resume);
        parcel.writeString(this.title);
        parcel.writeString(this.contents);
        parcel.writeString(this.createDate);
        parcel.writeString(this.coverPhotoUrl);
        parcel.writeString(this.photoUrl);
        parcel.writeString(this.url);
        parcel.writeInt(this.readingQuantity);
        parcel.writeString(this.date);
        parcel.writeString(this.type);
        parcel.writeString(this.bmrs);
    }

    public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    protected BannerBean(Parcel in) {
        this.proagram = in.readString();
        this.id = in.readString();
        this.resume = in.readString();
        this.title = in.readString();
        this.contents = in.readString();
        this.createDate = in.readString();
        this.coverPhotoUrl = in.readString();
        this.photoUrl = in.readString();
        this.url = in.readString();
        // readInt here matches writeInt in writeToParcel, keeping the slot between url and date
        // aligned.
        this.readingQuantity = in.readInt();
        this.date = in.readString();
        this.type = in.readString();
        this.bmrs = in.readString();
    }
}
