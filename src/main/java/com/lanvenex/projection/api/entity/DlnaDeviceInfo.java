/*
 * Wraps a UPnP device found over DLNA as an IDevice identified by its UDN, adding a selection
 * timestamp, an HLS failure counter and seven upper-case match keys built from model name, model
 * number and manufacturer. An instance can come from a live Device, from stored fields, from JSON
 * (which rebuilds a Device holding only descriptive fields), or from a Parcel. Parcels and Java
 * serialization never carry the Device itself, so Device-backed getters return "" or 0 until
 * setDevice attaches a device with the same UDN. Only the live-Device constructor and setDevice
 * fill the match keys.
 */
package com.lanvenex.projection.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.IDevice;

import java.io.Serializable;

import org.cybergarage.upnp.Device;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DlnaDeviceInfo implements IDevice, Parcelable, Serializable {
    /**
     * Per-instance log tag that includes the Object hash code; the Parcel constructor restores the
     * sender's tag instead of making a new one.
     */
    private final String mTAG;
    private static final String TAG = "DlnaDeviceInfo";

    public static final Creator<DlnaDeviceInfo> CREATOR = new Creator<DlnaDeviceInfo>() {
        @Override
        public DlnaDeviceInfo createFromParcel(Parcel in) {
            return new DlnaDeviceInfo(in);
        }

        @Override
        public DlnaDeviceInfo[] newArray(int size) {
            return new DlnaDeviceInfo[size];
        }
    };

    public final String udn;
    /**
     * 选中时间，用来确定选中的TV
     */
    private long mSelectedTime;
    /**
     * 设备播放时出现error或hls失败的次数
     */
    private int mHlsFailTimes;

    /**
     * dlna UPnP 的 Device
     */
    @Nullable
    private Device mDevice;

    /**
     * 设备的内部ID
     */
    private String[] mInternalDeviceNames;

    public DlnaDeviceInfo(@NonNull Device device) {
        mTAG = "DlnaDeviceInfo[" + hashCode() + "]";
        mDevice = device;
        // udn is final and is the identity used by getId and by setDevice to reject devices with a
        // different UDN.
        udn = makeUdn(device);
        makeInternalDeviceName();
    }

    public DlnaDeviceInfo(String udn, long selectedTime, int hlsSuccess, int hlsFailTimes) {
        mTAG = "DlnaDeviceInfo[" + hashCode() + "]";
        this.udn = udn;
        mSelectedTime = selectedTime;
        mHlsFailTimes = hlsFailTimes;
    }

    public DlnaDeviceInfo(@NonNull JSONObject jsonObject) {
        mTAG = "DlnaDeviceInfo[" + hashCode() + "]";
        // optLong and optString fall back to 0 and "" for missing keys, so a sparse JSON object
        // still builds a device with empty fields.
        mSelectedTime = jsonObject.optLong("selectedTime");
        udn = jsonObject.optString("udn");
        mDevice = new Device();
        mDevice.setFriendlyName(jsonObject.optString("name"));
        mDevice.setDeviceType(jsonObject.optString("deviceType"));
        mDevice.setLocation(jsonObject.optString("location"));
        mDevice.setManufacture(jsonObject.optString("manufacture"));
        mDevice.setModelName(jsonObject.optString("model"));
        mDevice.setManufactureURL(jsonObject.optString("manufactureURL"));
        mDevice.setModelDescription(jsonObject.optString("modelDescription"));
        mDevice.setModelNumber(jsonObject.optString("modelNumber"));
        mDevice.setModelURL(jsonObject.optString("modelURL"));

        mDevice.setMulticastIPv4Address(jsonObject.optString("IPv4"));
        mDevice.setMulticastIPv6Address(jsonObject.optString("IPv6"));
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: tag, selected time, fail
     * count, udn, match keys.
     */
    protected DlnaDeviceInfo(Parcel in) {
        mTAG = in.readString();
        mSelectedTime = in.readLong();
        mHlsFailTimes = in.readInt();
        udn = in.readString();
        mInternalDeviceNames = in.createStringArray();
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = new JSONObject();
        try {
            // putOpt skips null values, so Device fields that are null are left out of the object
            // instead of being written as JSON null.
            ret.putOpt("selectedTime", mSelectedTime);
            ret.putOpt("udn", udn);
            ret.putOpt("name", getDeviceFriendlyName());

            Device tmp = getDevice();
            if (tmp != null) {
                ret.putOpt("descriptionFile", tmp.getDescriptionFile());
                ret.putOpt("descriptionFilePath", tmp.getDescriptionFilePath());
                ret.putOpt("deviceType", tmp.getDeviceType());
                ret.putOpt("location", tmp.getLocation());
                ret.putOpt("manufacture", tmp.getManufacture());
                ret.putOpt("model", tmp.getModelName());
                ret.putOpt("elapsedTime", tmp.getElapsedTime());
                ret.putOpt("manufactureURL", tmp.getManufactureURL());
                ret.putOpt("modelDescription", tmp.getModelDescription());
                ret.putOpt("modelNumber", tmp.getModelNumber());
                ret.putOpt("modelURL", tmp.getModelURL());

                ret.putOpt("IPv4", tmp.getMulticastIPv4Address());
                ret.putOpt("IPv6", tmp.getMulticastIPv6Address());
            } else {
                // With no device, the object holds only selectedTime, udn and name, where name is
                // "".
                ICLog.w(mTAG, "device is null");
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Keys use MODEL_NUMBER_MANUFACTURER form with "*" as a wildcard: the full key, then three
     * keys with one wildcard, then three with two. For model "x1", number "200", manufacturer
     * "acme" this gives X1_200_ACME, X1_200_*, X1_*_ACME, *_200_ACME, X1_*_*, *_*_ACME, *_200_*. A
     * null field is concatenated as "null" and becomes NULL.
     */
    private void makeInternalDeviceName() {
        if (mDevice != null) {
            mInternalDeviceNames = new String[7];
            mInternalDeviceNames[0] = mDevice.getModelName() + "_" + mDevice.getModelNumber() + "_" + mDevice.getManufacture();
            mInternalDeviceNames[1] = mDevice.getModelName() + "_" + mDevice.getModelNumber() + "_*";
            mInternalDeviceNames[2] = mDevice.getModelName() + "_*_" + mDevice.getManufacture();
            mInternalDeviceNames[3] = "*_" + mDevice.getModelNumber() + "_" + mDevice.getManufacture();
            mInternalDeviceNames[4] = mDevice.getModelName() + "_*_*";
            mInternalDeviceNames[5] = "*_*_" + mDevice.getManufacture();
            mInternalDeviceNames[6] = "*_" + mDevice.getModelNumber() + "_*";
            for (int i = 0; i < mInternalDeviceNames.length; i++) {
                mInternalDeviceNames[i] = mInternalDeviceNames[i].toUpperCase();
            }
        }
    }

    /**
     * Static so callers can compute the identity key of a raw Device before wrapping it.
     */
    public static String makeUdn(Device device) {
        return device.getUDN();
    }

    public Device getDevice() {
        return mDevice;
    }

    public String getDeviceFriendlyName() {
        if (mDevice != null) {
            return mDevice.getFriendlyName();
        }
        return "";
    }

    public int getHlsFailTimes() {
        return mHlsFailTimes;
    }

    @Override
    public String getId() {
        return udn;
    }

    public String[] getInternalDeviceNames() {
        return mInternalDeviceNames;
    }

    @Override
    public String getIp() {
        if (mDevice != null) {
            // Returns the Device location string rather than a bare address; "" when no device is
            // attached.
            return mDevice.getLocation();
        }
        return "";
    }

    @Override
    public String getManuFacture() {
        if (mDevice != null) {
            return mDevice.getManufacture();
        }
        return "";
    }

    @Override
    public String getModelDes() {
        if (mDevice != null) {
            return mDevice.getModelDescription();
        }
        return "";
    }

    @Override
    public String getModelName() {
        if (mDevice != null) {
            return mDevice.getModelName();
        }
        return "";
    }

    @Override
    public String getModelNumber() {
        if (mDevice != null) {
            return mDevice.getModelNumber();
        }
        return "";
    }

    @Override
    public String getName() {
        return getDeviceFriendlyName();
    }

    @Override
    public int getPort() {
        if (mDevice != null) {
            return mDevice.getHTTPPort();
        }
        // Port 0 means no device is attached.
        return 0;
    }

    public long getSelectedTime() {
        return mSelectedTime;
    }

    /**
     * No upper bound; callers compare the count and clear it with resetHlsFailTimes.
     */
    public void increaseHlsFailTimes() {
        mHlsFailTimes++;
    }

    @Override
    public boolean isSupportUrl() {
        return true;
    }

    @Override
    public boolean isSupportWan() {
        return false;
    }

    public void resetHlsFailTimes() {
        if (mHlsFailTimes != 0) {
            mHlsFailTimes = 0;
        }
    }

    /**
     * Null devices and devices whose UDN differs from udn are ignored; an accepted device also
     * regenerates the match keys.
     */
    public void setDevice(Device device) {
        if (device != null && makeUdn(device).equals(udn)) {
            mDevice = device;
            makeInternalDeviceName();
        }
    }

    /**
     * Selecting stamps the current wall-clock time in milliseconds; deselecting clears it to 0.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            mSelectedTime = System.currentTimeMillis();
        } else if (mSelectedTime != 0) {
            mSelectedTime = 0;
        }
    }

    public void setSelectedTime(long selectedTime) {
        mSelectedTime = selectedTime;
    }

    @Override
    @NonNull
    public String toString() {
        // Builds a fresh JSONObject on every call, so logging an instance serializes all its
        // device fields.
        return toJSONObject().toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Device is not written; only these five values cross the Parcel.
        dest.writeString(mTAG);
        dest.writeLong(mSelectedTime);
        dest.writeInt(mHlsFailTimes);
        dest.writeString(udn);
        dest.writeStringArray(mInternalDeviceNames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed values: DLNA devices report no projection version, qua or app version.
     */
    @Override
    public int getProjectionVersion() {
        return 0;
    }

    @Override
    public String getQua() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }
}
