/*
 * A key/value string pair that can cross a Parcel. writeToParcel writes the key and then the
 * value, and the Parcel constructor reads them in that same order, so the two must change
 * together.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.os.Parcel;
import android.os.Parcelable;

public class ConditionItem implements Parcelable {

    public String mKey;
    public String mValue;

    public ConditionItem(String key, String value) {
        mKey = key;
        mValue = value;
    }

    protected ConditionItem(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
    }

    public static final Creator<ConditionItem> CREATOR = new Creator<ConditionItem>() {
        @Override
        public ConditionItem createFromParcel(Parcel in) {
            return new ConditionItem(in);
        }

        @Override
        public ConditionItem[] newArray(int size) {
            return new ConditionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mValue);
    }
}
