/*
 * Android's factory for PreviewThemeBean: createFromParcel delegates to the protected Parcel
 * constructor, which it can reach because it shares this package.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class PreviewThemeBeanCreator implements Parcelable.Creator<PreviewThemeBean> {
    @Override
    public PreviewThemeBean createFromParcel(Parcel source) {
        return new PreviewThemeBean(source);
    }

    @Override
    public PreviewThemeBean[] newArray(int size) {
        return new PreviewThemeBean[size];
    }
}
