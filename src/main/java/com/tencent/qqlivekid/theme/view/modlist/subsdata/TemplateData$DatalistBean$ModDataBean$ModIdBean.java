/*
 * Identifies a module with three strings (id, type, number) and an optional info bean, and carries
 * them through an Android Parcel. Apart from the Parcel code it is a plain holder with getters and
 * setters and has no ViewData logic.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateData$DatalistBean$ModDataBean$ModIdBean implements Parcelable {
	private String id;
	private String modType;
	private String number;
	private TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean extInfo;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModType() {
		return this.modType;
	}

	public void setModType(String modType) {
		this.modType = modType;
	}

	public String getNumber() {
		return this.number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean getExtInfo() {
		return this.extInfo;
	}

	public void setExtInfo(TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean extInfo) {
		this.extInfo = extInfo;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the three strings and then the info bean. The Parcel constructor reads them in this
	 * same order, so a change in one place needs the same change in the other.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.modType);
		dest.writeString(this.number);
		dest.writeParcelable(this.extInfo, flags);
	}

	public TemplateData$DatalistBean$ModDataBean$ModIdBean() {
	}

	protected TemplateData$DatalistBean$ModDataBean$ModIdBean(Parcel in) {
		this.id = in.readString();
		this.modType = in.readString();
		this.number = in.readString();
		// The info bean's class loader lets readParcelable find its CREATOR. If null was written
		// for the bean, this field is read back as null.
		this.extInfo = (TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean)in.readParcelable(TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean.class.getClassLoader());
	}

	public static final Creator<TemplateData$DatalistBean$ModDataBean$ModIdBean>CREATOR = new Creator<TemplateData$DatalistBean$ModDataBean$ModIdBean>() {
		public TemplateData$DatalistBean$ModDataBean$ModIdBean createFromParcel(Parcel source) {
			return new TemplateData$DatalistBean$ModDataBean$ModIdBean(source);
		}

		public TemplateData$DatalistBean$ModDataBean$ModIdBean[] newArray(int size) {
			return new TemplateData$DatalistBean$ModDataBean$ModIdBean[size];
		}
	};
}
