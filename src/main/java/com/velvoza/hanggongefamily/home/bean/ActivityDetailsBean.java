/*
 * Holds the details of one activity as returned by the server, including its dates, places left,
 * price, contact fields and collected state, and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same fields in the same order, and
 * CREATOR rebuilds an instance from a parcel through that constructor.
 */
package com.velvoza.hanggongefamily.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ResponseBase;

public class ActivityDetailsBean extends ResponseBase implements Parcelable {
    public String name;
    public String address;
    public String photo_url;

    public String start_date;
    public String end_date;

    public String apply_start_date;
    public String apply_end_date;

    public String sum_num;
    public String remain_num;

    public long price;
    public String integral;

    public String content;
    public String state;

    public String user_name;
    public String cert_no;
    public String user_tel;
    public String tel;
    public String email;
    public String qq;
    public String weixin;
    public String weixin_img;
    public String collect_state;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value, and price must stay a long
     * on both sides.
     */
    public ActivityDetailsBean(Parcel p) {
        name = p.readString();
        address = p.readString();
        photo_url = p.readString();
        start_date = p.readString();
        end_date = p.readString();
        apply_start_date = p.readString();
        apply_end_date = p.readString();
        sum_num = p.readString();
        remain_num = p.readString();
        price = p.readLong();
        integral = p.readString();
        content = p.readString();
        state = p.readString();
        user_name = p.readString();
        cert_no = p.readString();
        user_tel = p.readString();
        tel = p.readString();
        email = p.readString();
        qq = p.readString();
        weixin = p.readString();
        weixin_img = p.readString();
        collect_state = p.readString();
    }

    /**
     * Returns true only when collect_state parses to 0: "0" gives true, "1" gives false, and null
     * or a non-number such as "abc" makes parseInt throw NumberFormatException, which is logged
     * and gives false.
     */
    public boolean getCollectState() {
        try {
            int state = Integer.parseInt(collect_state);
            if (state == 0) {
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException | NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(photo_url);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeString(apply_start_date);
        dest.writeString(apply_end_date);
        dest.writeString(sum_num);
        dest.writeString(remain_num);
        dest.writeLong(price);
        dest.writeString(integral);
        dest.writeString(content);
        dest.writeString(state);
        dest.writeString(user_name);
        dest.writeString(cert_no);
        dest.writeString(user_tel);
        dest.writeString(tel);
        dest.writeString(email);
        dest.writeString(qq);
        dest.writeString(weixin);
        dest.writeString(weixin_img);
        dest.writeString(collect_state);
    }

    /**
     * Used by Android to recreate single instances and arrays when unparcelling.
     */
    public static final Creator<ActivityDetailsBean> CREATOR = new Creator<ActivityDetailsBean>() {
        @Override
        public ActivityDetailsBean createFromParcel(Parcel source) {
            return new ActivityDetailsBean(source);
        }

        @Override
        public ActivityDetailsBean[] newArray(int size) {
            return new ActivityDetailsBean[size];
        }
    };
}
