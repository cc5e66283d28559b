/*
 * Carries the key of a mod data item as three strings: a type, a main key and a sub key.
 * parseViewData publishes them to a ViewData under ModDataItem.dataItemKey keys. The Parcelable
 * methods write and read them in the fixed order dataItemType, mainkey, subkey.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class DataItemKeyBean implements Parcelable {
    private String dataItemType;
    private String mainkey;
    private String subkey;

    /**
     * ModDataItemBean.parseViewData reaches this only after checking that dataItemKey is non-null.
     * Null fields are still passed through unchanged.
     */
    public void parseViewData(ViewData viewData){
        viewData.addData("ModDataItem.dataItemKey.dataItemType",dataItemType);
        viewData.addData("ModDataItem.dataItemKey.mainkey",mainkey);
        viewData.addData("ModDataItem.dataItemKey.subkey",subkey);
    }

    public String getDataItemType() {
        return dataItemType;
    }

    public void setDataItemType(String dataItemType) {
        this.dataItemType = dataItemType;
    }

    public String getMainkey() {
        return mainkey;
    }

    public void setMainkey(String mainkey) {
        this.mainkey = mainkey;
    }

    public String getSubkey() {
        return subkey;
    }

    public void setSubkey(String subkey) {
        this.subkey = subkey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataItemType);
        dest.writeString(this.mainkey);
        dest.writeString(this.subkey);
    }

    public DataItemKeyBean() {
    }

    /**
     * This order must match writeToParcel exactly, since the Parcel stores only positions, not
     * names.
     */
    protected DataItemKeyBean(Parcel in) {
        this.dataItemType = in.readString();
        this.mainkey = in.readString();
        this.subkey = in.readString();
    }

    public static final Parcelable.Creator<DataItemKeyBean> CREATOR = new DataItemKeyBeanCreator();
}
