/*
 * Pairs a DataItemKeyBean with a DataValueMapBean and turns the nested beans into flat ViewData
 * entries. parseViewData forwards the same ViewData to the key first and the value map second,
 * skipping whichever is null. Parcelling writes the key and then the map, and the constructor
 * reads them back in that order.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ModDataItemBean implements Parcelable {
    private DataItemKeyBean dataItemKey;
    private DataValueMapBean dataValueMap;

    /**
     * Key entries are added before value-map entries. If both are absent, the ViewData is left
     * untouched.
     */
    public void parseViewData(ViewData viewData){
        if (null != dataItemKey){
            dataItemKey.parseViewData(viewData);
        }
        if (null != dataValueMap){
            dataValueMap.parseViewData(viewData);
        }
    }

    public DataItemKeyBean getDataItemKey() {
        return dataItemKey;
    }

    public void setDataItemKey(DataItemKeyBean dataItemKey) {
        this.dataItemKey = dataItemKey;
    }

    public DataValueMapBean getDataValueMap() {
        return dataValueMap;
    }

    public void setDataValueMap(DataValueMapBean dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dataItemKey, flags);
        dest.writeParcelable(this.dataValueMap, flags);
    }

    public ModDataItemBean() {
    }

    protected ModDataItemBean(Parcel in) {
        // Reads must mirror writeToParcel: the key first, then the value map.
        this.dataItemKey = in.readParcelable(DataItemKeyBean.class.getClassLoader());
        this.dataValueMap = in.readParcelable(DataValueMapBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModDataItemBean> CREATOR = new ModDataItemBeanCreator();
}
