/*
 * Holds the answer to an update check: result code, message, download url, version, release note
 * and updateType, where 1 means a forced update. It is Parcelable. writeToParcel and the Parcel
 * constructor handle the six fields in one matching order, with the two ints at the start and the
 * end, and readInt must line up with writeInt at each position.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean implements Parcelable {

    public int result;
    public String message;
    public String url;
    public String version;
    public String note;
    public int updateType;// 0=不强制更新   1=强制更新


    protected UpdateBean(Parcel in) {
        result = in.readInt();
        message = in.readString();
        url = in.readString();
        version = in.readString();
        note = in.readString();
        updateType = in.readInt();
    }

    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel in) {
            return new UpdateBean(in);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(version);
        dest.writeString(note);
        dest.writeInt(updateType);
    }
}
