/*
 * Carries one clarity option as a name and value pair that can travel through an Android Parcel.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 清晰度
 *
 */
@Keep
public class ClarityInfo implements Parcelable {
    public String name;
    public String value;

    public ClarityInfo() {

    }

    public ClarityInfo(@NonNull String name, @NonNull String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name then value; changing one order
     * without the other swaps the fields.
     */
    protected ClarityInfo(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild instances and
     * arrays.
     */
    public static final Creator<ClarityInfo> CREATOR = new Creator<ClarityInfo>() {
        @Override
        public ClarityInfo createFromParcel(Parcel in) {
            return new ClarityInfo(in);
        }

        @Override
        public ClarityInfo[] newArray(int size) {
            return new ClarityInfo[size];
        }
    };
}
