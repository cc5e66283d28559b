/*
 * Android's unparceling factory for ModDataBean: it delegates to the protected Parcel constructor
 * and builds typed arrays.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class ModDataBeanCreator implements Parcelable.Creator<ModDataBean> {
    @Override
    public ModDataBean createFromParcel(Parcel source) {
        return new ModDataBean(source);
    }

    @Override
    public ModDataBean[] newArray(int size) {
        return new ModDataBean[size];
    }
}
