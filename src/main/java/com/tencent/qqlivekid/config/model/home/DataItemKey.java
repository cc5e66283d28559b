/*
 * Parcelable key of a configuration item, made of a data type, a main key and a sub key, written
 * and read as three strings in that order. Only the protected Parcel constructor is declared, so
 * the class has no public or no-argument constructor.
 */
package com.tencent.qqlivekid.config.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配置属性键
 *
 * @see DataValueMap
 */
public class DataItemKey implements Parcelable {

    private String dataItemType;//数据类型
    //主键
    private String mainkey;
    //副键
    private String subkey;

    protected DataItemKey(Parcel in) {
        dataItemType = in.readString();
        mainkey = in.readString();
        subkey = in.readString();
    }

    public String getDataItemType() {
        return dataItemType;
    }

    public String getMainkey() {
        return mainkey;
    }

    public String getSubkey() {
        return subkey;
    }

    public void setDataItemType(String dataItemType) {
        this.dataItemType = dataItemType;
    }

    public void setMainkey(String mainkey) {
        this.mainkey = mainkey;
    }

    public void setSubkey(String subkey) {
        this.subkey = subkey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor. All three are strings, so
        // a swap would mix the fields up silently.
        dest.writeString(dataItemType);
        dest.writeString(mainkey);
        dest.writeString(subkey);
    }

    public static final Creator<DataItemKey> CREATOR = new Creator<DataItemKey>() {
        @Override
        public DataItemKey createFromParcel(Parcel in) {
            return new DataItemKey(in);
        }

        @Override
        public DataItemKey[] newArray(int size) {
            return new DataItemKey[size];
        }
    };
}
