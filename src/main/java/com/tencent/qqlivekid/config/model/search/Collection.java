/*
 * Pairs a ModDataItem with an open-mode string as a Parcelable. The fields are written with
 * writeValue and read with readValue in the order modDataItem, then openMode.
 */
package com.tencent.qqlivekid.config.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.home.ModDataItem;

public class Collection implements Parcelable {

    private final static long serialVersionUID = 6000587782320317240L;
    @SerializedName("ModDataItem")
    @Expose
    private ModDataItem modDataItem;
    @SerializedName("openMode")
    @Expose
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
        // writeValue tags each value with its type, so readValue restores both a null and the
        // Parcelable without a separate null flag.
        dest.writeValue(this.modDataItem);
        dest.writeValue(this.openMode);
    }

    public Collection() {
    }

    protected Collection(Parcel in) {
        // readValue needs ModDataItem's class loader to find that class's creator. The cast relies
        // on the type tag that writeToParcel wrote.
        this.modDataItem = (ModDataItem) in.readValue(ModDataItem.class.getClassLoader());
        this.openMode = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel source) {
            return new Collection(source);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };
}
