/*
 * Wraps one DataItemListBean, sitting between DatalistBean and DataItemListBean in the nesting. It
 * has no ViewData mapping and parcels only that nested bean.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class ModDataBean implements Parcelable {
    private DataItemListBean dataItemList;

    public DataItemListBean getDataItemList() {
        return dataItemList;
    }

    public void setDataItemList(DataItemListBean dataItemList) {
        this.dataItemList = dataItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dataItemList, flags);
    }

    public ModDataBean() {
    }

    protected ModDataBean(Parcel in) {
        // A dataItemList that was written as null is read back as null here, so getDataItemList
        // can return null.
        this.dataItemList = in.readParcelable(DataItemListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModDataBean> CREATOR = new ModDataBeanCreator();
}
