/*
 * Android's factory for CaptureThemeBean: createFromParcel delegates to the protected Parcel
 * constructor, which it can reach because it shares this package.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class CaptureThemeBeanCreator implements Parcelable.Creator<CaptureThemeBean> {
    @Override
    public CaptureThemeBean createFromParcel(Parcel source) {
        return new CaptureThemeBean(source);
    }

    @Override
    public CaptureThemeBean[] newArray(int size) {
        return new CaptureThemeBean[size];
    }
}
