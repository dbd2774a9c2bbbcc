/*
 * Holds one medical-aid application record as public string fields and turns its status and
 * aid-type codes into Chinese labels for display. It is Parcelable, so Android can carry it
 * between components. writeToParcel writes all twenty fields in declaration order. The Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor to rebuild
 * the object.
 */
package com.velvoza.hanggongefamily.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalQueryBean implements Parcelable {
	public String trcode;
	public String id;
	public String xm;// 被救助的职工或女职工姓名
	public String sfzh;// 被救助的职工或女职工身份证号
	public String sjhm;// 联系人手机号码
	public String hzhd;
	public String nd;// 年度
	public String yh;// 银行
	public String yhmc;// 银行名称
	public String zhmc;// 账户名称
	public String zh;// 账号
	public String psfzh;// 配偶身份证号码
	public String pjsd;// 配偶是否进疆
	public String pcyxj;// 配偶初中以下学历
	public String pplbg;// 配偶平均薪资偏低
	public String pyhk;// 配偶享受低保或是种田户
	public String shyj;// 审核意见
	public String shsj;// 审核时间
	public String zt;
	public String sqsj;

	/**
	 * Maps the status code to a label: "0" gives 驳回 (rejected), "1" gives 审核中 (under review), "2"
	 * gives 审核通过 (approved), and any other code gives an empty string. zt must not be null, since
	 * switching on a null String throws NullPointerException.
	 */
	public String getStringState()
	{
		String types = "";
		switch (zt)
		{
			case "0":
				types = "驳回";
				break;
			case "1":
				types = "审核中";
				break;
			case "2":
				types = "审核通过";
				break;
			
			default:
				break;
		}
		return types;
	}
	/**
	 * Returns the aid-type label for hzhd rather than the raw code, so "2" gives 重大疾病. Unknown
	 * codes give "", and a null hzhd throws NullPointerException in the switch.
	 */
	public String getHzhd()
	{
		String types = "";
		switch (hzhd)
		{
			case "1":
				types = "在职住院";
				break;
			case "2":
				types = "重大疾病";
				break;
			case "3":
				types = "女职工特种重大疾病";
				break;
			
			default:
				break;
		}
		return types;
	}
	/**
	 * Reads the strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field in one method without the other shifts every later value into the wrong
	 * field.
	 */
	protected MedicalQueryBean(Parcel in) {
		trcode = in.readString();
		id = in.readString();
		xm = in.readString();
		sfzh = in.readString();
		sjhm = in.readString();
		hzhd = in.readString();
		nd = in.readString();
		yh = in.readString();
		yhmc = in.readString();
		zhmc = in.readString();
		zh = in.readString();
		psfzh = in.readString();
		pjsd = in.readString();
		pcyxj = in.readString();
		pplbg = in.readString();
		pyhk = in.readString();
		shyj = in.readString();
		shsj = in.readString();
		zt = in.readString();
		sqsj = in.readString();
	}

	public static final Creator<MedicalQueryBean> CREATOR = new Creator<MedicalQueryBean>() {
		@Override
		public MedicalQueryBean createFromParcel(Parcel in) {
			return new MedicalQueryBean(in);
		}

		@Override
		public MedicalQueryBean[] newArray(int size) {
			return new MedicalQueryBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(trcode);
		dest.writeString(id);
		dest.writeString(xm);
		dest.writeString(sfzh);
		dest.writeString(sjhm);
		dest.writeString(hzhd);
		dest.writeString(nd);
		dest.writeString(yh);
		dest.writeString(yhmc);
		dest.writeString(zhmc);
		dest.writeString(zh);
		dest.writeString(psfzh);
		dest.writeString(pjsd);
		dest.writeString(pcyxj);
		dest.writeString(pplbg);
		dest.writeString(pyhk);
		dest.writeString(shyj);
		dest.writeString(shsj);
		dest.writeString(zt);
		dest.writeString(sqsj);
	}
}
