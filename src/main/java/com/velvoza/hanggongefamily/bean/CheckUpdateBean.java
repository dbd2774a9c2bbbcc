/*
 * Holds an update-check result, a version name and two ints, passed between components as a
 * Parcelable.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckUpdateBean implements Parcelable {
    public static final Creator<CheckUpdateBean> CREATOR = new Creator<CheckUpdateBean>() {
        @Override
        public CheckUpdateBean createFromParcel(Parcel source) {
            return new CheckUpdateBean(source);
        }

        @Override
        public CheckUpdateBean[] newArray(int size) {
            return new CheckUpdateBean[size];
        }
    };
    public String versionName;
    public int versionCode;
    public int count;

    /**
     * This is the only constructor, so every instance is built from a Parcel. Its reads mirror
     * writeToParcel's order of string, int, int.
     */
    public CheckUpdateBean(Parcel in) {
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.count);
    }
}
