/*
 * Wraps a news list response (message, total count, result, publish date and a list of NewsData
 * items) and is Parcelable. Only the four scalar fields are written and read back, in the same
 * order, so data is null on a copy rebuilt from a Parcel.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsBean implements Parcelable {

    public String message;
    public int total;
    public String result;
    public String pubDate;

    public List<NewsData> data;

    protected NewsBean(Parcel in) {
        message = in.readString();
        total = in.readInt();
        result = in.readString();
        pubDate = in.readString();
    }

    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(total);
        dest.writeString(result);
        dest.writeString(pubDate);
    }
}
