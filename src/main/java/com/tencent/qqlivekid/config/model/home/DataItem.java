/*
 * Holds one home-page entry, a ModDataItem payload plus an open-mode string, and moves it between
 * Android components as a Parcelable. Base-class fields go into the parcel first, then
 * modDataItem, then openMode, and the Parcel constructor reads them back in that same order.
 */
package com.tencent.qqlivekid.config.model.home;

import android.os.Parcel;

import com.tencent.qqlivekid.config.model.IfBaseEntity;

public class DataItem extends IfBaseEntity {

    private ModDataItem modDataItem;
    private String openMode;

    public ModDataItem getModDataItem() {
        return modDataItem;
    }

    public String getOpenMode() {
        return openMode;
    }

    public void setModDataItem(ModDataItem modDataItem) {
        this.modDataItem = modDataItem;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must be written before this class's own fields, to match super(in) running
        // first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.modDataItem, flags);
        dest.writeString(this.openMode);
    }

    protected DataItem(Parcel in) {
        super(in);
        // ModDataItem's class loader lets the parcel rebuild that concrete class; a null written
        // here comes back as null.
        this.modDataItem = in.readParcelable(ModDataItem.class.getClassLoader());
        this.openMode = in.readString();
    }

    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel source) {
            return new DataItem(source);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
