/*
 * Holds one activity record for a user and moves it between Android components through Parcel,
 * reading and writing all eight string fields in the same order. getState turns the stored state
 * code into a display label instead of returning the raw field.
 */
package com.velvoza.hanggongefamily.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserActivityBean implements Parcelable {

    public String join_id;
    public String name;
    public String start_date;
    public String end_date;
    public String address;
    public String photo_url;
    public String state;
    public String remark;

    public UserActivityBean(Parcel in) {
        join_id = in.readString();
        name = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        address = in.readString();
        photo_url = in.readString();
        state = in.readString();
        remark = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(join_id);
        dest.writeString(name);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeString(address);
        dest.writeString(photo_url);
        dest.writeString(state);
        dest.writeString(remark);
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

    //    处理结果 0 待审核，1 审核通过，2 审核不通过，其他 已取消
    public String getState() {
        // Null is checked before the switch because switching on a null String throws
        // NullPointerException; it gets the same label as unknown codes.
        if (state == null) {
            return "已取消";
        }
        switch (state) {
            case "0":
                return "待审核";
            case "1":
                return "审核通过";
            case "2":
                return "审核不通过";
        }
        // Any code other than "0", "1" or "2", e.g. "3", falls through to here.
        return "已取消";
    }
}
