/*
 * Rebuilds each DeviceInfo through its Parcel constructor, which must read fields in the order
 * DeviceInfo writes them.
 */
package com.tencent.qqlive.projection.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DeviceInfo sent across processes.
 */
final class DeviceInfoCreator implements Parcelable.Creator<DeviceInfo> {

    @Override
    public DeviceInfo createFromParcel(Parcel source) {
        return new DeviceInfo(source);
    }

    @Override
    public DeviceInfo[] newArray(int size) {
        return new DeviceInfo[size];
    }
}
