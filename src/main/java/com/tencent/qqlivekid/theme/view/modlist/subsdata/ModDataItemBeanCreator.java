/*
 * Android's unparceling factory for ModDataItemBean: it delegates to the protected Parcel
 * constructor, reachable in this package, and sizes typed arrays.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class ModDataItemBeanCreator implements Parcelable.Creator<ModDataItemBean> {
    @Override
    public ModDataItemBean createFromParcel(Parcel source) {
        return new ModDataItemBean(source);
    }

    @Override
    public ModDataItemBean[] newArray(int size) {
        return new ModDataItemBean[size];
    }
}
