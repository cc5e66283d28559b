/*
 * Wraps a discovered device together with how it was found (search type), how it is linked (link
 * type) and the ordered set of link types it supports. It converts to and from JSON for storage
 * and to and from a Parcel. In both directions the search type picks the concrete device class: 1
 * for DeviceInfo, 2 for DlnaDeviceInfo. Id, name and URL support are forwarded to the wrapped
 * device.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.IDevice;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.Serializable;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DeviceWrapper implements Parcelable, Serializable {

    private static final String TAG = "DeviceWrapper";
    /**
     * 设备信息
     */
    private IDevice mDeviceInfo;

    /**
     * 连接的通道类型
     */
    private int mLinkType;

    /**
     * 搜索的类型
     */
    private int mSearchType;

    /**
     * 该设备支持的通道集合
     */
    private final LinkedHashSet<Integer> mSupportLinkTypes = new LinkedHashSet<>(4);

    public DeviceWrapper() {

    }

    /**
     * Only search types 1 and 2 pick a device class when reading back, so other values lose the
     * device on a JSON or Parcel round trip.
     */
    public DeviceWrapper( int searchType, int linkType, IDevice deviceInfo) {
        this.mSearchType = searchType;
        this.mDeviceInfo = deviceInfo;
        setLinkType(linkType);
    }

    /**
     * Rebuilds a wrapper from toJSONObject output. Missing keys read as 0, and the device and
     * supported link types are read only when a deviceInfo object is present.
     */
    public DeviceWrapper(JSONObject jsonObject) {
        if (jsonObject != null) {
            mLinkType = jsonObject.optInt("linkType");
            mSearchType = jsonObject.optInt("searchType");

            JSONObject deviceJson = jsonObject.optJSONObject("deviceInfo");
            if (deviceJson != null) {
                if (mSearchType == 1) {
                    mDeviceInfo = new DeviceInfo(deviceJson);
                } else if (mSearchType == 2) {
                    mDeviceInfo = new DlnaDeviceInfo(deviceJson);
                }
                // 获取可使用的连接类型
                JSONArray supportLinkTypes = jsonObject.optJSONArray("support_link_types");
                if (supportLinkTypes != null) {
                    for (int i = 0; i < supportLinkTypes.length(); i++) {
                        addSupportLinkType(supportLinkTypes.optInt(i));
                    }
                }
            }
        }
    }

    /**
     * The set ignores duplicates and keeps insertion order, so JSON and Parcel output list link
     * types in the order they were first added.
     */
    public void addSupportLinkType(int linkType) {
        mSupportLinkTypes.add(linkType);
    }

    public IDevice getDevice() {
        return mDeviceInfo;
    }

    /**
     * getId, getName and isSupportUrl call the device directly, so they need a wrapper that holds
     * a device.
     */
    public String getId() {
        return mDeviceInfo.getId();
    }

    public int getLinkType() {
        return mLinkType;
    }

    public String getName() {
        return mDeviceInfo.getName();
    }

    public int getSearchType() {
        return mSearchType;
    }

    @NonNull
    public LinkedHashSet<Integer> getSupportLinkTypes() {
        return mSupportLinkTypes;
    }

    /**
     * Link types 2 and 5 count as WAN-only already, so switching is refused; otherwise the
     * device's own isSupportWan decides, and the answer is false without a device.
     */
    public boolean isCanSwitchToWan() {
        if (isOnlyWanMode()) {
            ICLog.i(TAG, "this is wan mode,do't switch");
            return false;
        }
        if (mDeviceInfo != null) {
            return mDeviceInfo.isSupportWan();
        } else {
            ICLog.e(TAG, "device is null");
            return false;
        }
    }

    public boolean isOnlyWanMode() {
        return mLinkType == 2 || mLinkType == 5;
    }

    public boolean isQQLiveTV() {
        return mDeviceInfo instanceof DeviceInfo;
    }

    public boolean isSupportUrl() {
        return mDeviceInfo.isSupportUrl();
    }

    public void removeSupportLinkType(int linkType) {
        mSupportLinkTypes.remove(linkType);
    }

    public void setLinkType(int linkType) {
        this.mLinkType = linkType;
    }

    /**
     * Writes the keys the JSON constructor reads. deviceInfo and linkType are written only when a
     * device is set, while the link type list and search type always are. A JSONException is
     * printed and whatever was filled so far is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray linkTypes = new JSONArray();
            for (Integer i : mSupportLinkTypes) {
                linkTypes.put(i);
            }
            if (mDeviceInfo != null) {
                jsonObject.putOpt("deviceInfo", mDeviceInfo.toJSONObject());
                jsonObject.putOpt("linkType", mLinkType);
            }
            jsonObject.putOpt("support_link_types", linkTypes);
            jsonObject.putOpt("searchType", mSearchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: search type, link type, the device
     * parcelable, then the link type array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSearchType);
        dest.writeInt(mLinkType);
        if (mDeviceInfo instanceof DeviceInfo) {
            dest.writeParcelable((DeviceInfo) mDeviceInfo, flags);
        } else if (mDeviceInfo instanceof DlnaDeviceInfo) {
            dest.writeParcelable((DlnaDeviceInfo) mDeviceInfo, flags);
        }
        dest.writeArray(mSupportLinkTypes.toArray());
    }

    /**
     * The device class is chosen by the search type just read, so the type written must match the
     * device written.
     */
    protected DeviceWrapper(Parcel in) {
        mSearchType = in.readInt();
        mLinkType = in.readInt();
        if (mSearchType == 1) {
            mDeviceInfo = (IDevice) in.readParcelable(DeviceInfo.class.getClassLoader());
        } else if (mSearchType == 2) {
            mDeviceInfo = (IDevice) in.readParcelable(DlnaDeviceInfo.class.getClassLoader());
        }
        // The elements come back as Integer objects and are re-added in the order they were
        // written.
        Object[] linkTypes = in.readArray(Integer.class.getClassLoader());
        if (linkTypes != null) {
            for (Object linkType : linkTypes) {
                addSupportLinkType((Integer) linkType);
            }
        }
    }

    public static final Creator<DeviceWrapper> CREATOR = new Creator<DeviceWrapper>() {
        @Override
        public DeviceWrapper createFromParcel(Parcel in) {
            return new DeviceWrapper(in);
        }

        @Override
        public DeviceWrapper[] newArray(int size) {
            return new DeviceWrapper[size];
        }
    };
}
