/*
 * Represents one device found by a projection scan. It travels between processes as a Parcelable
 * and is converted to and from the transmission SDK's own DeviceInfo model. Identity is the
 * network endpoint alone: equals and hashCode look only at ipAddr and port, so records that differ
 * only in name, guid, qua or type count as the same device. The Parcel constructor and
 * writeToParcel share one field order, and that order is the format on both sides of the Parcel.
 */
package com.tencent.qqlive.projection.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 投屏发现设备对象
 */

public class DeviceInfo implements Parcelable {
    /**
     * ip地址
     */
    public String ipAddr;
    /**
     * 发现的端口
     */
    public int port;
    /**
     * 设备名
     */
    public String name;
    /**
     * 设备GUID
     */
    public String guid;
    /**
     * 发现的设备QUA
     */
    public String qua;

    /**
     * 该设备的类型
     */
    public int type = 0;

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new DeviceInfoCreator();


    /**
     * Must read string, int, string, string, string, int in exactly the order writeToParcel writes
     * them; reordering either side shifts every later field into the wrong slot.
     */
    protected DeviceInfo(Parcel in) {
        ipAddr = in.readString();
        port = in.readInt();
        name = in.readString();
        guid = in.readString();
        qua = in.readString();
        type = in.readInt();
    }

    public DeviceInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        // TextUtils.equals treats two null addresses as equal, so two devices with no address and
        // the same port match, consistent with hashCode below.
        return this.port == deviceInfo.port && TextUtils.equals(this.ipAddr, deviceInfo.ipAddr);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only port and ipAddr; a null ipAddr adds 0, so a device on
        // port 8080 with no address hashes to 31 * 8080 = 250480.
        return 31 * port + (ipAddr == null ? 0 : ipAddr.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddr);
        dest.writeInt(port);
        dest.writeString(name);
        dest.writeString(guid);
        dest.writeString(qua);
        dest.writeInt(type);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("deviceInfo");
        sb.append(" ").append(ipAddr).append(":").append(port).append(" name:")
                .append(name).append(" guid:").append(guid)
                .append(" qua:").append(qua).append(" type:").append(type);
        return sb.toString();
    }

    /**
     * 把传输SDK的设备信息对象转换为投屏SDK的设备信息对象
     *
     * @param deviceInfo 传输SDK的设备信息对象
     * @return 转换后的设备信息对象，入参为null时返回null
     */
    public static DeviceInfo convertFrom(com.lanvenex.transmissionsdk.api.model.DeviceInfo deviceInfo) {
        // Copies the six fields this class has one by one; any other field of the source model is
        // not carried over.
        DeviceInfo info = null;
        if (deviceInfo != null) {
            info = new DeviceInfo();
            info.guid = deviceInfo.guid;
            info.ipAddr = deviceInfo.ipAddr;
            info.name = deviceInfo.name;
            info.port = deviceInfo.port;
            info.qua = deviceInfo.qua;
            info.type = deviceInfo.type;
        }
        return info;
    }

    public com.lanvenex.transmissionsdk.api.model.DeviceInfo convertTo() {
        // Always builds a new transmission-SDK object, even when every field here is null or zero.
        com.lanvenex.transmissionsdk.api.model.DeviceInfo deviceInfo = new com.lanvenex.transmissionsdk.api.model.DeviceInfo();
        deviceInfo.guid = this.guid;
        deviceInfo.ipAddr = this.ipAddr;
        deviceInfo.name = this.name;
        deviceInfo.port = this.port;
        deviceInfo.qua = this.qua;
        deviceInfo.type = this.type;
        return deviceInfo;
    }
}
