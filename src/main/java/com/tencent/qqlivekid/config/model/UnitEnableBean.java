/*
 * Parcelable pair of an enable flag, true by default, and a day count, zero by default. The flag
 * travels as one byte, 1 for true and 0 for false, followed by the int.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UnitEnableBean implements Parcelable {

    public boolean enable = true;
    public int day = 0;

    public UnitEnableBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.day);
    }

    protected UnitEnableBean(Parcel in) {
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.enable = in.readByte() != 0;
        this.day = in.readInt();
    }

    public static final Creator<UnitEnableBean> CREATOR = new Creator<UnitEnableBean>() {
        @Override
        public UnitEnableBean createFromParcel(Parcel source) {
            return new UnitEnableBean(source);
        }

        @Override
        public UnitEnableBean[] newArray(int size) {
            return new UnitEnableBean[size];
        }
    };
}
