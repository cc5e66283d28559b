/*
 * Android's unparceling factory for DataItemListBean: it delegates to the protected Parcel
 * constructor, reachable within this package, and sizes typed arrays.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class DataItemListBeanCreator implements Parcelable.Creator<DataItemListBean> {
    @Override
    public DataItemListBean createFromParcel(Parcel source) {
        return new DataItemListBean(source);
    }

    @Override
    public DataItemListBean[] newArray(int size) {
        return new DataItemListBean[size];
    }
}
