/*
 * A conditional filter entry that Gson builds from JSON: a sub-id and a nested "sub-class" object
 * that holds a class-id. The condition fields and their parceling come from IfBaseEntity. This
 * class parcels its own two fields after the base fields, and the Parcel constructor reads them in
 * that same order.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.IfBaseEntity;

/**
 * filter item
 */

public class FilterItem extends IfBaseEntity {
    /**
     * The JSON keys are hyphenated, so they are mapped explicitly.
     */
    @SerializedName("sub-id")
    public String mSubId;
    @SerializedName("sub-class")
    public ClassID mClassId;

    public FilterItem() {
    }

    /**
     * True only when sub-class is present and its class-id is exactly "big-item"; a missing
     * sub-class gives false.
     */
    public boolean isBigItem() {
        return mClassId != null && !TextUtils.isEmpty(mClassId.classId)
                && TextUtils.equals(mClassId.classId, "big-item");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first; the constructor below must read in this order.
        super.writeToParcel(dest, flags);
        dest.writeString(mSubId);
        dest.writeParcelable(this.mClassId, flags);
    }

    /**
     * Matches a JSON object such as {"class-id": "big-item"}.
     */
    static class ClassID implements Parcelable {
        @SerializedName("class-id")
        String classId;

        public ClassID() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classId);
        }

        @SuppressWarnings("unused")
        protected ClassID(Parcel in) {
            this.classId = in.readString();
        }

        public static final Parcelable.Creator<ClassID> CREATOR = new Parcelable.Creator<ClassID>() {
            @Override
            public ClassID createFromParcel(Parcel source) {
                return new ClassID(source);
            }

            @Override
            public ClassID[] newArray(int size) {
                return new ClassID[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected FilterItem(Parcel in) {
        super(in);
        mSubId = in.readString();
        // ClassID's class loader is used to find its CREATOR. A null written for mClassId reads
        // back as null.
        mClassId = in.readParcelable(ClassID.class.getClassLoader());
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
