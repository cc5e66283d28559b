/*
 * Wraps one item in a data list: an open-mode string plus an optional nested data item, which can
 * be flattened into a ViewData or sent through a Parcel. parseViewData stores the open mode under
 * "openmode" and then hands the same ViewData to the nested item, so one ViewData ends up holding
 * both levels of entries.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class TemplateData$DatalistBean$ModDataBean$DataItemListBean implements Parcelable {
	private TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean ModDataItem;
	private String openMode;

	/**
	 * The open mode is written before the nested item's entries. A null nested item is skipped, so
	 * the ViewData then holds only "openmode".
	 */
	public void parseViewData(ViewData viewData) {
		viewData.addData("openmode", this.openMode);
		if (this.ModDataItem != null) {
			this.ModDataItem.parseViewData(viewData);
		}

	}

	public TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean getModDataItem() {
		return this.ModDataItem;
	}

	public void setModDataItem(TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean ModDataItem) {
		this.ModDataItem = ModDataItem;
	}

	public String getOpenMode() {
		return this.openMode;
	}

	public void setOpenMode(String openMode) {
		this.openMode = openMode;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the nested item first and the open mode second, which is the reverse of the field
	 * order. The constructor below reads in this same order, and the two must change together.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.ModDataItem, flags);
		dest.writeString(this.openMode);
	}

	public TemplateData$DatalistBean$ModDataBean$DataItemListBean() {
	}

	protected TemplateData$DatalistBean$ModDataBean$DataItemListBean(Parcel in) {
		this.ModDataItem = (TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean)in.readParcelable(TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean.class.getClassLoader());
		this.openMode = in.readString();
	}

	public static final Creator<TemplateData$DatalistBean$ModDataBean$DataItemListBean>CREATOR = new Creator<TemplateData$DatalistBean$ModDataBean$DataItemListBean>() {
		public TemplateData$DatalistBean$ModDataBean$DataItemListBean createFromParcel(Parcel source) {
			return new TemplateData$DatalistBean$ModDataBean$DataItemListBean(source);
		}

		public TemplateData$DatalistBean$ModDataBean$DataItemListBean[] newArray(int size) {
			return new TemplateData$DatalistBean$ModDataBean$DataItemListBean[size];
		}
	};
}
