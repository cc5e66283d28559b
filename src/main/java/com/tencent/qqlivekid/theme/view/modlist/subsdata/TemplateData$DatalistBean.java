/*
 * Top-level entry of a data list, wrapping a single module data bean so that it can be stored and
 * passed through an Android Parcel. It has no logic of its own beyond the getter, the setter and
 * the Parcel round trip.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateData$DatalistBean implements Parcelable {
	private TemplateData$DatalistBean$ModDataBean ModData;

	public TemplateData$DatalistBean$ModDataBean getModData() {
		return this.ModData;
	}

	public void setModData(TemplateData$DatalistBean$ModDataBean ModData) {
		this.ModData = ModData;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the one nested bean. A null bean is written as null and comes back as null in the
	 * constructor.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.ModData, flags);
	}

	public TemplateData$DatalistBean() {
	}

	/**
	 * The module bean's class loader lets readParcelable find that bean's CREATOR. The rest of the
	 * nested data is then restored by that bean's own Parcel constructor.
	 */
	protected TemplateData$DatalistBean(Parcel in) {
		this.ModData = (TemplateData$DatalistBean$ModDataBean)in.readParcelable(TemplateData$DatalistBean$ModDataBean.class.getClassLoader());
	}

	public static final Creator<TemplateData$DatalistBean>CREATOR = new Creator<TemplateData$DatalistBean>() {
		public TemplateData$DatalistBean createFromParcel(Parcel source) {
			return new TemplateData$DatalistBean(source);
		}

		public TemplateData$DatalistBean[] newArray(int size) {
			return new TemplateData$DatalistBean[size];
		}
	};
}
