/*
 * Models one news or activity item with its text, cover image, image URL list, timestamps, read
 * counter and display flags, and makes it Parcelable. Only nine fields travel through a Parcel,
 * and writeToParcel and the Parcel constructor share one order for them. status, isRead, isEnd and
 * regDate are left out, so a rebuilt copy has status and isEnd at 0, isRead false and regDate
 * null. The lower-case getcontents/setcontents and getresume/setresume pairs act on the same
 * fields as their capitalised counterparts.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewEyePontBean implements Parcelable {
	private long readNum;
	private int status;
	private String resume;
	private String coverPhotoUrl;
	private ArrayList<String> url;
	private String title;
	private String contents;// 内容
	private long createDate;
	private long id;
	public String pubDate;// 发布时间
	public boolean isRead = false; // 是否已读

	public int isEnd;// 0活动进行中 1活动已结束
	public String regDate;// 报名期限

	public NewEyePontBean() {
	}

	/**
	 * createStringArrayList pairs with writeStringList in writeToParcel. The three readLong calls
	 * must stay in the createDate, id, readNum order used when writing.
	 */
	protected NewEyePontBean(Parcel in) {
		resume = in.readString();
		coverPhotoUrl = in.readString();
		url = in.createStringArrayList();
		title = in.readString();
		contents = in.readString();
		createDate = in.readLong();
		id = in.readLong();
		readNum = in.readLong();
		pubDate = in.readString();
	}

	public static final Creator<NewEyePontBean> CREATOR = new Creator<NewEyePontBean>() {
		@Override
		public NewEyePontBean createFromParcel(Parcel in) {
			return new NewEyePontBean(in);
		}

		@Override
		public NewEyePontBean[] newArray(int size) {
			return new NewEyePontBean[size];
		}
	};

	/**
	 * True only when isEnd is exactly 1; 0 and any other value count as not finished.
	 */
	public boolean isActivityFinish() {
		return isEnd ==1;
	}
	
	/**
	 * Prints status, isRead, isEnd and regDate even though they are not parceled, so output from a
	 * copy rebuilt from a Parcel shows their default values.
	 */
	@Override
	public String toString() {
		return "NewEyePontBean{" + "resume='" + resume + '\'' + ", coverPhotoUrl='" + coverPhotoUrl + '\'' + ", url=" + url + ", title='" + title + '\'' + ", contents='"
				+ contents + '\'' + ", createDate=" + createDate + ", id=" + id + ", readNum=" + readNum + ", status=" + status + ", pubDate='" + pubDate + '\'' + ", isRead="
				+ isRead + ", isEnd=" + isEnd + ", regDate='" + regDate + '\'' + '}';
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getReadNum() {
		return readNum;
	}

	public void setReadNum(long readNum) {
		this.readNum = readNum;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getCoverPhotoUrl() {
		return coverPhotoUrl;
	}

	public void setCoverPhotoUrl(String coverPhotoUrl) {
		this.coverPhotoUrl = coverPhotoUrl;
	}

	public ArrayList<String> getUrl() {
		return url;
	}

	public void setUrl(ArrayList<String> url) {
		this.url = url;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	/**
	 * Reads the same contents field as getContents, so a change made through either setter is seen
	 * by both getters.
	 */
	public String getcontents() {
		return contents;
	}

	public void setcontents(String contents) {
		this.contents = contents;
	}

	public String getresume() {
		return resume;
	}

	public void setresume(String resume) {
		this.resume = resume;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the strings first, then the URL list, then three longs, and ends with pubDate. The
	 * Parcel constructor must consume them in this exact sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(resume);
		dest.writeString(coverPhotoUrl);
		dest.writeStringList(url);
		dest.writeString(title);
		dest.writeString(contents);
		dest.writeLong(createDate);
		dest.writeLong(id);
		dest.writeLong(readNum);
		dest.writeString(pubDate);
	}
}
