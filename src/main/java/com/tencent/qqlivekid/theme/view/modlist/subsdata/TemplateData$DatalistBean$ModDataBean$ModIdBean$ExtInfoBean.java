/*
 * An info bean with no fields. Its Parcel methods write and read nothing, so the Parcel only needs
 * to carry this class's identity for readParcelable to rebuild an empty instance.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean implements Parcelable {
	public TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean() {

	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written, and the constructor below reads nothing. Adding a field here needs
	 * matching write and read calls in both places.
	 */
	public void writeToParcel(Parcel dest, int flags) {
	}

	protected TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean(Parcel in) {
	}

	public static final Creator<TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean>CREATOR = new Creator<TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean>() {
		public TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean createFromParcel(Parcel source) {
			return new TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean(source);
		}

		public TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean[] newArray(int size) {
			return new TemplateData$DatalistBean$ModDataBean$ModIdBean$ExtInfoBean[size];
		}
	};
}
