/*
 * Holds one data item's category and two nested beans, and can flatten them into a ViewData and
 * travel through an Android Parcel. parseViewData first stores the category under
 * "ModDataItem.category", then lets each nested bean that is not null add its own entries to the
 * same ViewData. writeToParcel and the Parcel constructor move the three fields in one fixed
 * order, and CREATOR rebuilds instances from that order.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean implements Parcelable {
	private String category;
	private TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataValueMapBean dataValueMap;
	private TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataItemKeyBean dataItemKey;

	/**
	 * Adds to the caller's ViewData rather than making a new one, so the category and the nested
	 * beans' entries all end up in one object. The category is added even when it is null, while a
	 * null nested bean is skipped so no call is made on it.
	 */
	public void parseViewData(ViewData viewData) {
		viewData.addData("ModDataItem.category", this.category);
		if (this.dataValueMap != null) {
			this.dataValueMap.parseViewData(viewData);
		}

		if (this.dataItemKey != null) {
			this.dataItemKey.parseViewData(viewData);
		}

	}

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataValueMapBean getDataValueMap() {
		return this.dataValueMap;
	}

	public void setDataValueMap(TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataValueMapBean dataValueMap) {
		this.dataValueMap = dataValueMap;
	}

	public TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataItemKeyBean getDataItemKey() {
		return this.dataItemKey;
	}

	public void setDataItemKey(TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataItemKeyBean dataItemKey) {
		this.dataItemKey = dataItemKey;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The order here (category, value map, item key) must match the reads in the Parcel
	 * constructor exactly. If one side is reordered or gains a field, later fields are read from
	 * the wrong place. Both nested beans go through writeParcelable, so their types must implement
	 * Parcelable.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.category);
		dest.writeParcelable(this.dataValueMap, flags);
		dest.writeParcelable(this.dataItemKey, flags);
	}

	public TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean() {
	}

	/**
	 * Reads fields back in the order writeToParcel wrote them. Each nested bean's class loader is
	 * passed so that readParcelable can find that bean's CREATOR.
	 */
	protected TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean(Parcel in) {
		this.category = in.readString();
		this.dataValueMap = (TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataValueMapBean)in.readParcelable(TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataValueMapBean.class.getClassLoader());
		this.dataItemKey = (TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataItemKeyBean)in.readParcelable(TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean$DataItemKeyBean.class.getClassLoader());
	}

	/**
	 * Android uses this to rebuild the item from a Parcel and to allocate arrays of it.
	 */
	public static final Creator<TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean>CREATOR = new Creator<TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean>() {
		public TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean createFromParcel(Parcel source) {
			return new TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean(source);
		}

		public TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean[] newArray(int size) {
			return new TemplateData$DatalistBean$ModDataBean$DataItemListBean$ModDataItemBean[size];
		}
	};
}
