/*
 * Describes one activity entry for a user, including sign-up status, the bmrs count, a deadline
 * string and an end flag held as a String, and is Parcelable. writeToParcel and the Parcel
 * constructor handle all twelve fields in the same order and with the same int, long and String
 * types. getStatus turns the status code into a Chinese label for display.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserActivityBean implements Parcelable {

    public int id;
    public String status;
    public String contents;
    public String type;
    public String title;
    public long date;
    public String coverPhotoUrl;
    public int bmrs;
    public String regDate;
    public String bmh;
    public String isEnd;
    public String resume;


    /**
     * id and bmrs are read with readInt and date with readLong, at the same positions
     * writeToParcel uses. A mismatched type or order corrupts every field that follows.
     */
    protected UserActivityBean(Parcel in) {
        id = in.readInt();
        status = in.readString();
        contents = in.readString();
        type = in.readString();
        title = in.readString();
        date = in.readLong();
        coverPhotoUrl = in.readString();
        bmrs = in.readInt();
        regDate = in.readString();
        bmh = in.readString();
        isEnd = in.readString();
        resume = in.readString();
    }

    public static final Creator<UserActivityBean> CREATOR = new Creator<UserActivityBean>() {
        @Override
        public UserActivityBean createFromParcel(Parcel in) {
            return new UserActivityBean(in);
        }

        @Override
        public UserActivityBean[] newArray(int size) {
            return new UserActivityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(status);
        dest.writeString(contents);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeLong(date);
        dest.writeString(coverPhotoUrl);
        dest.writeInt(bmrs);
        dest.writeString(regDate);
        dest.writeString(bmh);
        dest.writeString(isEnd);
        dest.writeString(resume);
    }

    /**
     * Unknown codes such as "3" fall through to "未报名", the same as "4", and so does a null
     * status.
     */
    public String getStatus(){
        String state ="未报名";
        if (status == null) {
            return state;
        }
        // "0", "1" and "2" map to 已报名 (signed up), 审核通过 (approved) and 审核不通过 (rejected). "4" sets
        // the same label the method started with, so it changes nothing.
        switch (status){
            case "0":
                state = "已报名";
                break;
            case "1":
                state = "审核通过";
                break;
            case "2":
                state = "审核不通过";
                break;
            case "4":
                state = "未报名";
                break;
        }
        return state;
    }
}
