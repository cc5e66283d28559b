/*
 * Android's unparceling factory for DataItemKeyBean: it delegates each read to the protected
 * Parcel constructor and builds typed arrays for newArray.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class DataItemKeyBeanCreator implements Parcelable.Creator<DataItemKeyBean> {
    @Override
    public DataItemKeyBean createFromParcel(Parcel source) {
        return new DataItemKeyBean(source);
    }

    @Override
    public DataItemKeyBean[] newArray(int size) {
        return new DataItemKeyBean[size];
    }
}
