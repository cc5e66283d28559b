/*
 * Parcelable record of one KV value change, sent inside a broadcast intent list to other processes
 * of the app. It holds the file and key, a value type tag, a class name for object values, the
 * sender's process name and a creation timestamp. Receivers use the type and class name to reread
 * the value locally, and the timestamp to measure latency.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.os.Parcel;
import android.os.Parcelable;

class KVBroadCastData implements Parcelable{

    public String mFileName;
    public String mKey;

    /*
    * valueType like ，"value_type_int”，“value_type_long“
    * */
    public String mValueType;

    /*
    * 存储的是CanonicalName，用来反射出类然后通过mmkv.getObj的方式获取到value
    * */
    public String mValueObjectClassName;
    public String mCallerProcessName;
    /**
     * Milliseconds since the epoch when the record was created in the writing process; receivers
     * subtract it from their own clock for the all-stage cost.
     */
    public long mSendBroadcastTimestamp;

    public KVBroadCastData(String fileName, String key, String valueType, String valueObjectClassName, String callerProcessName, long timestamp){
        mFileName = fileName;
        mKey = key;
        mValueType = valueType;
        mValueObjectClassName = valueObjectClassName;
        mCallerProcessName = callerProcessName;
        mSendBroadcastTimestamp = timestamp;

    }

    @Override
    public int describeContents() {

        // Returns 0 because no file descriptors are carried.
        return 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in the Parcel constructor exactly, or
        // fields are read into the wrong members.
        dest.writeString(mFileName);
        dest.writeString(mKey);
        dest.writeString(mValueType);
        dest.writeString(mValueObjectClassName);
        dest.writeString(mCallerProcessName);
        dest.writeLong(mSendBroadcastTimestamp);
    }

    protected KVBroadCastData(Parcel in) {
        mFileName = in.readString();
        mKey = in.readString();
        mValueType = in.readString();
        mValueObjectClassName = in.readString();
        mCallerProcessName = in.readString();
        mSendBroadcastTimestamp = in.readLong();
    }

    /**
     * Parcelable requires this; it is used when the receiver reads the intent's parcelable list.
     */
    public static final Creator<KVBroadCastData> CREATOR = new Creator<KVBroadCastData>() {
        @Override
        public KVBroadCastData createFromParcel(Parcel in) {
            return new KVBroadCastData(in);
        }

        @Override
        public KVBroadCastData[] newArray(int size) {
            return new KVBroadCastData[size];
        }
    };
}
