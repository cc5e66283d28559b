/*
 * Wraps a single ModDataItemBean so it can travel through a Parcel. It adds no ViewData mapping of
 * its own, so callers reach the item through getModDataItem.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class DataItemListBean implements Parcelable {
    private ModDataItemBean modDataItem;

    public ModDataItemBean getModDataItem() {
        return modDataItem;
    }

    public void setModDataItem(ModDataItemBean modDataItem) {
        this.modDataItem = modDataItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents. A null item is written as
        // null and read back as null.
        dest.writeParcelable(this.modDataItem, flags);
    }

    public DataItemListBean() {
    }

    protected DataItemListBean(Parcel in) {
        this.modDataItem = in.readParcelable(ModDataItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataItemListBean> CREATOR = new DataItemListBeanCreator();
}
