/*
 * Android's unparceling factory for TemplateData: it delegates to the protected Parcel constructor
 * and builds typed arrays.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

final class TemplateDataCreator implements Parcelable.Creator<TemplateData> {
    @Override
    public TemplateData createFromParcel(Parcel source) {
        return new TemplateData(source);
    }

    @Override
    public TemplateData[] newArray(int size) {
        return new TemplateData[size];
    }
}
