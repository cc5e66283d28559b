/*
 * Holds a volume reading as raw value, maximum and percentage, usable as JSON through Gson and as
 * a Parcelable that writes and reads the three ints in the same order.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Volume implements Parcelable {
    /**
     * Gson writes this field as cur and accepts either cur or value when reading.
     */
    @SerializedName(value = "cur", alternate = "value")
    public volatile int value;// 当前值
    /**
     * Each field is volatile on its own, so a reader on another thread can see a new value paired
     * with an older max or percent.
     */
    public volatile int max = 0; // 最大值
    public volatile int percent; // 百分比

    @Override
    public String toString() {
        // For value 7, max 15 and percent 47 this gives 7/15 47%.
        return "" + value + "/" + max + " " + percent + "%";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeInt(this.max);
        dest.writeInt(this.percent);
    }

    public Volume() {
    }

    protected Volume(Parcel in) {
        this.value = in.readInt();
        this.max = in.readInt();
        this.percent = in.readInt();
    }

    public static final Creator<Volume> CREATOR = new Creator<Volume>() {
        @Override
        public Volume createFromParcel(Parcel source) {
            return new Volume(source);
        }

        @Override
        public Volume[] newArray(int size) {
            return new Volume[size];
        }
    };
}
