/*
 * Carries one notice record between screens: its five string fields are written to a Parcel and
 * read back, and getNotice_type turns the stored type code into a display label.
 */
package com.velvoza.hanggongefamily.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ResponseBase;

public class InfromationBean extends ResponseBase implements Parcelable{
	public String id;
	public String content;
	public String notice_type;
	public String related_id;
	public String create_date;

	/**
	 * Fields are read in the same order writeToParcel writes them. Changing only one of the two
	 * orders would swap values between fields.
	 */
	public InfromationBean(Parcel in) {
		id = in.readString();
		content = in.readString();
		notice_type = in.readString();
		related_id = in.readString();
		create_date = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(content);
		dest.writeString(notice_type);
		dest.writeString(related_id);
		dest.writeString(create_date);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Only code "2" gives the first label. Every other code, including unknown ones, falls through
	 * to the default label.
	 */
	public String getNotice_type(){
		switch (notice_type){
			case "2":
				return "意见反馈通知";
			default:
				return "积分通知";
		}
	}
	public static final Creator<InfromationBean> CREATOR = new Creator<InfromationBean>() {
		@Override
		public InfromationBean createFromParcel(Parcel in) {
			return new InfromationBean(in);
		}

		@Override
		public InfromationBean[] newArray(int size) {
			return new InfromationBean[size];
		}
	};
}
