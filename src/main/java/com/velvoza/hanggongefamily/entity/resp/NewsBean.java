/*
 * Carries one news item's display fields and moves it between Android components through Parcel.
 * The Parcel constructor and writeToParcel use an order that differs from the declaration order
 * (headType, then html_url, then contents last), and the two must stay matched. Only the fields
 * declared here are written; anything inherited from ResponseBase is not put into the Parcel.
 */
package com.velvoza.hanggongefamily.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ResponseBase;

public class NewsBean extends ResponseBase implements Parcelable {

    public   String id;

    public   String title;

    public String cover_photo_url;

    public String reading_quantity;

    public String create_date;

    public String pub_date;

    public String link_url;

    public String union_publish_type;

    public String contents;
    public int headType;//头部

    public NewsBean(){

    }

    /**
     * Fills only link_url and title; every other field, including html_url and contents, stays
     * null and headType stays 0.
     */
    public NewsBean(String url,String title){
        this.link_url = url;
        this.title = title;
    }
    public String html_url;

    public NewsBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover_photo_url = in.readString();
        reading_quantity = in.readString();
        create_date = in.readString();
        pub_date = in.readString();
        link_url = in.readString();
        union_publish_type = in.readString();
        // headType is read with readInt to match writeInt and sits between string fields, so its
        // position must agree in both methods.
        headType = in.readInt();
        html_url = in.readString();
        contents = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover_photo_url);
        dest.writeString(reading_quantity);
        dest.writeString(create_date);
        dest.writeString(pub_date);
        dest.writeString(link_url);
        dest.writeString(union_publish_type);
        dest.writeInt(headType);
        dest.writeString(html_url);
        dest.writeString(contents);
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
}
