/*
 * Carries read-state flags for eight message categories, plus a result and a message from the same
 * response, and is Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel handle the ten fields in the same order. getAllMessageIsRead folds
 * the eight flags into one boolean.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageIsReadBean implements Parcelable {
	/**
	 * 0 未读 1已读
	 */
	public String tymessage;// 0 未读 1已读
	public String sysmessage;// 0 未读 1已读
	public String wqmessage;// 0 未读 1已读
	public String pxmessage;// 0 未读 1已读
	public String wymessage;// 0 未读 1已读
	public String bzmessage;// 0 未读 1已读
	public String zxmessage;// 0 未读 1已读
	public String gjmessage;// 0 未读 1已读

	public String result;
	public String message;
	
	/**
	 * The read order here must mirror writeToParcel, or values land in the wrong fields.
	 */
	protected MessageIsReadBean(Parcel in) {
		tymessage = in.readString();
		sysmessage = in.readString();
		wqmessage = in.readString();
		pxmessage = in.readString();
		wymessage = in.readString();
		bzmessage = in.readString();
		zxmessage = in.readString();
		gjmessage = in.readString();
		result = in.readString();
		message = in.readString();
	}

	public static final Creator<MessageIsReadBean> CREATOR = new Creator<MessageIsReadBean>() {
		@Override
		public MessageIsReadBean createFromParcel(Parcel in) {
			return new MessageIsReadBean(in);
		}

		@Override
		public MessageIsReadBean[] newArray(int size) {
			return new MessageIsReadBean[size];
		}
	};

	
	/**
	 * Returns true as soon as any one of the eight flags equals "1", because the || chain stops at
	 * the first match. Eight "0" flags give false, while a single "1" gives true. Flags are
	 * checked in field order, and a null flag reached before any "1" throws NullPointerException.
	 */
	public boolean getAllMessageIsRead()
	{
		boolean isRead  =false;
		if (tymessage.equals("1")||sysmessage.equals("1")||wqmessage.equals("1")||pxmessage.equals("1")
				||wymessage.equals("1")||bzmessage.equals("1")||zxmessage.equals("1")
				||gjmessage.equals("1"))
		{
			isRead = true;
		}
		return isRead ;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tymessage);
		dest.writeString(sysmessage);
		dest.writeString(wqmessage);
		dest.writeString(pxmessage);
		dest.writeString(wymessage);
		dest.writeString(bzmessage);
		dest.writeString(zxmessage);
		dest.writeString(gjmessage);
		dest.writeString(result);
		dest.writeString(message);
	}
}
