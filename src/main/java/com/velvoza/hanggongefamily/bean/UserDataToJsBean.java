/*
 * Carries a user id, a location and a localNum as strings, and is Parcelable so it can be passed
 * between Android components. Its Parcel constructor is public and reads the three strings in the
 * order writeToParcel writes them.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDataToJsBean implements Parcelable {
    public String userId;
    public String location;
    public String localNum;

    public UserDataToJsBean(Parcel in) {
        userId = in.readString();
        location = in.readString();
        localNum = in.readString();
    }

    public static final Creator<UserDataToJsBean> CREATOR = new Creator<UserDataToJsBean>() {
        @Override
        public UserDataToJsBean createFromParcel(Parcel in) {
            return new UserDataToJsBean(in);
        }

        @Override
        public UserDataToJsBean[] newArray(int size) {
            return new UserDataToJsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(location);
        dest.writeString(localNum);
    }
}
