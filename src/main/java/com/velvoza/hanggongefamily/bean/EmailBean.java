/*
 * Holds one message entry, an int id and six strings, and implements Parcelable so it can travel
 * between components.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailBean implements Parcelable {
    public int id;
    public String title;
    public String content;
    public String reply;
    public String sfcy;
    public String date;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int, then the six strings. The Parcel constructor reads them back in
        // this same order, so reordering one side alone puts values into the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.reply);
        dest.writeString(this.sfcy);
        dest.writeString(this.date);
        dest.writeString(this.type);
    }

    public static final Parcelable.Creator<EmailBean> CREATOR = new Parcelable.Creator<EmailBean>() {
        @Override
        public EmailBean createFromParcel(Parcel source) {
            return new EmailBean(source);
        }

        @Override
        public EmailBean[] newArray(int size) {
            return new EmailBean[size];
        }
    };

    protected EmailBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.reply = in.readString();
        this.sfcy = in.readString();
        this.date = in.readString();
        this.type = in.readString();
    }
}
