/*
 * Holds one module's title, action, identifier, "more" title and list of data items, and turns
 * that list into ViewData objects for display. getViewData and getViewDataMap each give every item
 * its own new ViewData and fill it through the item's parseViewData. The first returns the results
 * in list order, and the second returns them keyed by the id each item produced. The Parcel
 * methods carry all five fields in one fixed order, with the item list sent as a typed list.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TemplateData$DatalistBean$ModDataBean implements Parcelable {
	private String title;
	private String action;
	private TemplateData$DatalistBean$ModDataBean$ModIdBean ModId;
	private String moreTitle;
	private List<TemplateData$DatalistBean$ModDataBean$DataItemListBean> dataItemList;

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAction() {
		return this.action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public TemplateData$DatalistBean$ModDataBean$ModIdBean getModId() {
		return this.ModId;
	}

	public void setModId(TemplateData$DatalistBean$ModDataBean$ModIdBean ModId) {
		this.ModId = ModId;
	}

	public String getMoreTitle() {
		return this.moreTitle;
	}

	public void setMoreTitle(String moreTitle) {
		this.moreTitle = moreTitle;
	}

	public List<TemplateData$DatalistBean$ModDataBean$DataItemListBean> getDataItemList() {
		return this.dataItemList;
	}

	/**
	 * Returns null when the list is null but an empty list when it is empty, so callers must
	 * handle both cases. Each item gets a fresh ViewData, so no entries leak from one item into
	 * another. The output keeps the input order, for example three items give three ViewData
	 * objects at indexes 0 to 2.
	 */
	public List<ViewData> getViewData() {
		if (this.dataItemList != null) {
			List<ViewData> viewDataLists = new ArrayList<>();
			Iterator<TemplateData$DatalistBean$ModDataBean$DataItemListBean> iterator = this.dataItemList.iterator();

			while(iterator.hasNext()) {
				TemplateData$DatalistBean$ModDataBean$DataItemListBean dataItemListBean = iterator.next();
				ViewData viewData = new ViewData();
				dataItemListBean.parseViewData(viewData);
				viewDataLists.add(viewData);
			}

			return viewDataLists;
		} else {
			return null;
		}
	}

	/**
	 * Keys each item's ViewData by the value stored under "ModDataItem.dataValueMap.id". Because
	 * HashMap.put replaces, two items giving the same key leave only the later one. For example,
	 * three items whose ids are "7", "9" and "7" give a map of two entries, and "7" maps to the
	 * third item. A null list returns null.
	 */
	public HashMap<String, ViewData> getViewDataMap() {
		if (this.dataItemList != null) {
			HashMap<String, ViewData> viewDataMaps = new HashMap<>();
			Iterator<TemplateData$DatalistBean$ModDataBean$DataItemListBean> iterator = this.dataItemList.iterator();

			while(iterator.hasNext()) {
				TemplateData$DatalistBean$ModDataBean$DataItemListBean dataItemListBean = iterator.next();
				ViewData viewData = new ViewData();
				dataItemListBean.parseViewData(viewData);
				String key = viewData.getValueByKey("ModDataItem.dataValueMap.id");
				viewDataMaps.put(key, viewData);
			}

			return viewDataMaps;
		} else {
			return null;
		}
	}

	public void setDataItemList(List<TemplateData$DatalistBean$ModDataBean$DataItemListBean> dataItemList) {
		this.dataItemList = dataItemList;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * writeTypedList handles a null list, and createTypedArrayList in the constructor turns that
	 * back into null. The field order written here must match the reads below.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.action);
		dest.writeParcelable(this.ModId, flags);
		dest.writeString(this.moreTitle);
		dest.writeTypedList(this.dataItemList);
	}

	public TemplateData$DatalistBean$ModDataBean() {
	}

	protected TemplateData$DatalistBean$ModDataBean(Parcel in) {
		this.title = in.readString();
		this.action = in.readString();
		this.ModId = (TemplateData$DatalistBean$ModDataBean$ModIdBean)in.readParcelable(TemplateData$DatalistBean$ModDataBean$ModIdBean.class.getClassLoader());
		this.moreTitle = in.readString();
		// The item type's CREATOR rebuilds each element, so this needs no class loader.
		this.dataItemList = in.createTypedArrayList(TemplateData$DatalistBean$ModDataBean$DataItemListBean.CREATOR);
	}

	public static final Creator<TemplateData$DatalistBean$ModDataBean>CREATOR = new Creator<TemplateData$DatalistBean$ModDataBean>() {
		public TemplateData$DatalistBean$ModDataBean createFromParcel(Parcel source) {
			return new TemplateData$DatalistBean$ModDataBean(source);
		}

		public TemplateData$DatalistBean$ModDataBean[] newArray(int size) {
			return new TemplateData$DatalistBean$ModDataBean[size];
		}
	};
}
