/*
 * Android's unparceling factory for DataValueMapBean: it delegates to the protected Parcel
 * constructor in this package and sizes typed arrays.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class DataValueMapBeanCreator implements Parcelable.Creator<DataValueMapBean> {
    @Override
    public DataValueMapBean createFromParcel(Parcel source) {
        return new DataValueMapBean(source);
    }

    @Override
    public DataValueMapBean[] newArray(int size) {
        return new DataValueMapBean[size];
    }
}
