/*
 * Stores an item's resume, cover image, image URL list, title, contents, creation time, id and
 * read count behind getters and setters, and is Parcelable. writeToParcel and the Parcel
 * constructor process all eight fields in the same sequence, so nothing is lost when a copy is
 * rebuilt. getcontents/setcontents and getresume/setresume are aliases for the capitalised
 * accessors of the same two fields.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewEyePontBeanss implements Parcelable {
	private String resume;
	private String coverPhotoUrl;
	private ArrayList<String> url;
	private String title;
	private String contents;
	private long createDate;
	private long id;
	private long readNum;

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

	/**
	 * Labels its output NewEyePontBean and omits readNum, so the log text cannot show which of the
	 * similar classes produced it, nor the read count.
	 */
	@Override
	public String toString() {
		return "NewEyePontBean{" +
				"resume='" + resume + '\'' +
				", coverPhotoUrl='" + coverPhotoUrl + '\'' +
				", url=" + url +
				", title='" + title + '\'' +
				", contents='" + contents + '\'' +
				", createDate=" + createDate +
				", id=" + id +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order used here (strings, URL list, strings, then createDate, id, readNum) is the
	 * contract the Parcel constructor reads against.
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
	}

	public NewEyePontBeanss() {
	}

	/**
	 * Each read must match the write at the same position in writeToParcel. For example, moving
	 * readNum before id would swap their values in the rebuilt copy.
	 */
	protected NewEyePontBeanss(Parcel in) {
		resume = in.readString();
		coverPhotoUrl = in.readString();
		url = in.createStringArrayList();
		title = in.readString();
		contents = in.readString();
		createDate = in.readLong();
		id = in.readLong();
		readNum = in.readLong();
	}

	public static final Creator<NewEyePontBeanss> CREATOR = new Creator<NewEyePontBeanss>() {
		@Override
		public NewEyePontBeanss createFromParcel(Parcel in) {
			return new NewEyePontBeanss(in);
		}

		@Override
		public NewEyePontBeanss[] newArray(int size) {
			return new NewEyePontBeanss[size];
		}
	};
}
