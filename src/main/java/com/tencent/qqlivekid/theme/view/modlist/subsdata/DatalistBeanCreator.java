/*
 * Android's unparceling factory for DatalistBean: it delegates to the protected Parcel constructor
 * and builds typed arrays.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class DatalistBeanCreator implements Parcelable.Creator<DatalistBean> {
    @Override
    public DatalistBean createFromParcel(Parcel source) {
        return new DatalistBean(source);
    }

    @Override
    public DatalistBean[] newArray(int size) {
        return new DatalistBean[size];
    }
}
