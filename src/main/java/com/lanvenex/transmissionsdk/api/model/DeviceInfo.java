/*
 * Holds one peer device's address, identity, qua string and business list, and converts it among a
 * connect-message JSON, its own stored JSON, an Android Parcel and Java serialization. Capability
 * checks read the businesses map, which is keyed by business type, and fall back to the app
 * version parsed out of the URL-encoded qua. update merges a newer snapshot into an existing
 * instance without blanking fields that the snapshot leaves empty. equals treats two records as
 * one device when they share address and port, or share a non-empty guid.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.IDevice;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DeviceInfo implements IDevice, Parcelable, Serializable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * mirrored in the other.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.ipAddr = source.readString();
            deviceInfo.port = source.readInt();
            deviceInfo.name = source.readString();
            deviceInfo.guid = source.readString();
            deviceInfo.qua = source.readString();
            deviceInfo.type = source.readInt();
            deviceInfo.source = source.readInt();
            deviceInfo.ver = source.readInt();
            deviceInfo.si = source.readString();
            deviceInfo.isInstallApp = source.readByte() != 0;
            // The map arrives as a count followed by that many key and Business pairs.
            int size = source.readInt();
            for (int i = 0; i < size; i++) {
                deviceInfo.businesses.put(source.readString(), source.readParcelable(Business.class.getClassLoader()));
            }
            deviceInfo.extraInfo = source.readString();
            return deviceInfo;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return null;
        }
    };
    public static final int SOURCE_CONNECT_LAST = 2;
    public static final int SOURCE_SCAN_CODE = 0;
    public static final int SOURCE_USER_SELECT = 1;
    /**
     * Keyed by Business.type, so a second entry with the same type replaces the first.
     * ConcurrentHashMap rejects null keys, so each type must be non-null.
     */
    public final ConcurrentHashMap<String, Business> businesses = new ConcurrentHashMap<>();
    public String extraInfo;
    public String guid;
    public boolean isInstallApp;
    public String ipAddr = "";
    public String name;
    public int port;
    public String qua;
    public String si;
    public int source;
    public int type;
    public int ver;

    /**
     * Parses the connect-message format, whose keys (ip, i_business, i_type, i_v) differ from
     * those read by the JSONObject constructor. Empty input gives null. Unparsable input gives a
     * device with constructor defaults, and an error partway through keeps the fields already set.
     * isInstallApp and source are not read, so they stay false and -1.
     */
    public static DeviceInfo CreateByTvConnectMsg(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            JSONObject json = new JSONObject(message);
            deviceInfo.ipAddr = json.optString("ip");
            // A missing port becomes -1 rather than the constructor's 0.
            deviceInfo.port = json.optInt("port", -1);
            deviceInfo.name = json.optString("name");
            deviceInfo.guid = json.optString("guid");
            deviceInfo.qua = json.optString("qua");
            deviceInfo.type = json.optInt("type");
            deviceInfo.ver = json.optInt("ver");
            deviceInfo.si = json.optString("si");
            deviceInfo.extraInfo = json.optString("extraInfo");
            // optString gives "" for a missing i_type, so all such entries share the "" key and
            // only the last one survives.
            JSONArray businessArray = json.optJSONArray("i_business");
            if (businessArray != null) {
                for (int i = 0; i < businessArray.length(); i++) {
                    JSONObject businessJson = businessArray.getJSONObject(i);
                    Business business = new Business();
                    business.type = businessJson.optString("i_type");
                    business.version = businessJson.optInt("i_v");
                    deviceInfo.businesses.put(business.type, business);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * Every string starts as "" and source starts as -1, a value outside the three SOURCE_
     * constants.
     */
    public DeviceInfo() {
        this.qua = "";
        this.type = 0;
        this.isInstallApp = false;
        this.extraInfo = "";
        this.ipAddr = "";
        this.port = 0;
        this.name = "";
        this.guid = "";
        this.qua = "";
        this.ver = 0;
        this.si = "";
        this.source = -1;
    }

    /**
     * Reads the device keys that toJSONObject writes. source is written there but not read back
     * here, so it stays -1.
     */
    public DeviceInfo(@NonNull JSONObject jsonObject) {
        this.qua = "";
        this.type = 0;
        this.isInstallApp = false;
        this.extraInfo = "";
        this.ipAddr = "";
        this.port = 0;
        this.name = "";
        this.guid = "";
        this.qua = "";
        this.ver = 0;
        this.si = "";
        this.source = -1;
        // A null argument leaves all defaults in place despite the annotation.
        if (jsonObject != null) {
            try {
                this.ipAddr = jsonObject.optString("ipAddr");
                this.port = jsonObject.optInt("port", -1);
                this.name = jsonObject.optString("name");
                this.guid = jsonObject.optString("guid");
                this.qua = jsonObject.optString("qua");
                this.type = jsonObject.optInt("type");
                this.ver = jsonObject.optInt("ver");
                this.si = jsonObject.optString("si");
                this.isInstallApp = jsonObject.optBoolean("isInstallApp");
                this.extraInfo = jsonObject.optString("extraInfo");
                JSONArray businessArray = jsonObject.optJSONArray("businesses");
                if (businessArray != null) {
                    for (int i = 0; i < businessArray.length(); i++) {
                        JSONObject businessJson = businessArray.getJSONObject(i);
                        Business business = new Business();
                        business.type = businessJson.optString("type");
                        business.version = businessJson.optInt("version");
                        this.businesses.put(business.type, business);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any business with the same type; null is ignored.
     */
    @ForNativeInvoke
    public void addBusiness(Business business) {
        if (business != null) {
            this.businesses.put(business.type, business);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two records match when port and ipAddr are equal, or when this guid is non-empty and equals
     * the other's. Two devices with empty ipAddr and the same port therefore match even if their
     * guids differ.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        if (this.port == deviceInfo.port && TextUtils.equals(this.ipAddr, deviceInfo.ipAddr)) {
            return true;
        }
        return !TextUtils.isEmpty(this.guid) && TextUtils.equals(this.guid, deviceInfo.guid);
    }

    @Override
    public String getAppVersion() {
        String version = "";
        if (!TextUtils.isEmpty(this.qua)) {
            try {
                String decoded = URLDecoder.decode(this.qua, "UTF-8");
                if (!TextUtils.isEmpty(decoded)) {
                    String[] params = decoded.split("&");
                    for (String param : params) {
                        if (param.startsWith("VN=")) {
                            String[] pair = param.split("=");
                            if (pair != null && pair.length > 1) {
                                version = pair[1];
                            }
                        }
                    }
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public ConcurrentHashMap<String, Business> getBusiness() {
        return this.businesses;
    }

    /**
     * Prefers guid, then "ipAddr:port" (such as "host:8080") when ipAddr is set, and otherwise
     * name, which may be empty.
     */
    @Override
    public String getId() {
        if (!TextUtils.isEmpty(this.guid)) {
            return this.guid;
        }
        if (!TextUtils.isEmpty(this.ipAddr)) {
            return this.ipAddr + ":" + this.port;
        }
        return this.name;
    }

    @Override
    public String getIp() {
        return this.ipAddr;
    }

    @Override
    public String getManuFacture() {
        return "";
    }

    @Override
    public String getModelDes() {
        return "";
    }

    @Override
    public String getModelName() {
        return "";
    }

    @Override
    public String getModelNumber() {
        return "";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    /**
     * Returns 0 when no projection business is listed, which sends isSupportUrl on to the app
     * version check.
     */
    @Override
    public int getProjectionVersion() {
        Business business;
        ConcurrentHashMap<String, Business> businesses = this.businesses;
        if (businesses == null || (business = businesses.get("projection")) == null) {
            return 0;
        }
        return business.version;
    }

    @Override
    public String getQua() {
        return this.qua;
    }

    /**
     * Constant, because equals can match on port and ipAddr alone or on guid alone.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * True if the projection version is 3 or more. Otherwise the app version needs at least three
     * dot parts and must be 5.6 or newer. "5.6.0" and "6.0.0" pass; "5.5.9" and "5.6" do not.
     */
    @Override
    public boolean isSupportUrl() {
        if (getProjectionVersion() >= 3) {
            return true;
        }
        String appVersion = getAppVersion();
        if (TextUtils.isEmpty(appVersion)) {
            return false;
        }
        String[] split = appVersion.split("\\.");
        if (split == null || split.length < 3) {
            return false;
        }
        try {
            // Only the first two parts are compared and the third is never parsed. A non-numeric
            // major or minor part is caught and gives false.
            if (Integer.parseInt(split[0]) < 5
                    || Integer.parseInt(split[0]) == 5 && Integer.parseInt(split[1]) < 6) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A device that lists no cast business counts as supported. Otherwise its version must exceed
     * 20, so 21 passes and 20 fails.
     */
    @Override
    public boolean isSupportWan() {
        Business business = this.businesses.get("cast");
        return business == null || business.version > 20;
    }

    /**
     * putOpt skips null values, so a null string field is left out instead of being written as
     * null, while numbers and the flag are always written. The businesses key is added only when
     * the map is non-empty.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", this.name);
            json.putOpt("ipAddr", this.ipAddr);
            json.putOpt("port", Integer.valueOf(this.port));
            json.putOpt("guid", this.guid);
            json.putOpt("qua", this.qua);
            json.putOpt("type", Integer.valueOf(this.type));
            json.putOpt("ver", Integer.valueOf(this.ver));
            json.putOpt("si", this.si);
            json.putOpt("isInstallApp", Boolean.valueOf(this.isInstallApp));
            json.putOpt("source", Integer.valueOf(this.source));
            json.putOpt("extraInfo", this.extraInfo);
            ConcurrentHashMap<String, Business> businesses = this.businesses;
            if (businesses != null && businesses.size() > 0) {
                JSONArray array = new JSONArray();
                // The array follows the map's iteration order, which is not insertion order.
                for (String key : this.businesses.keySet()) {
                    Business business = this.businesses.get(key);
                    if (business != null) {
                        array.put(business.toJSONObject());
                    }
                }
                json.putOpt("businesses", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds a compact form that includes only non-empty strings and non-zero port and ver. type,
     * isInstallApp, source and extraInfo are never included.
     */
    public String toSimpleString() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.name)) {
                jsonObject.putOpt("name", this.name);
            }
            if (!TextUtils.isEmpty(this.ipAddr)) {
                jsonObject.putOpt("ipAddr", this.ipAddr);
            }
            int port = this.port;
            if (port != 0) {
                jsonObject.putOpt("port", Integer.valueOf(port));
            }
            if (!TextUtils.isEmpty(this.guid)) {
                jsonObject.putOpt("guid", this.guid);
            }
            if (!TextUtils.isEmpty(this.qua)) {
                jsonObject.putOpt("qua", this.qua);
            }
            int ver = this.ver;
            if (ver != 0) {
                jsonObject.putOpt("ver", Integer.valueOf(ver));
            }
            if (!TextUtils.isEmpty(this.si)) {
                jsonObject.putOpt("si", this.si);
            }
            ConcurrentHashMap<String, Business> businesses = this.businesses;
            if (businesses != null && businesses.size() > 0) {
                JSONArray array = new JSONArray();
                for (String key : this.businesses.keySet()) {
                    Business business = this.businesses.get(key);
                    if (business != null) {
                        array.put(business.toJSONObject());
                    }
                }
                jsonObject.putOpt("businesses", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * Merges a newer record into this one field by field. The current value is kept wherever the
     * incoming one is empty or not positive, so a sparse update cannot blank out known data.
     */
    public void update(@NonNull DeviceInfo deviceInfo) {
        if (this == deviceInfo) {
            return;
        }
        if (!TextUtils.isEmpty(deviceInfo.ipAddr)) {
            this.ipAddr = deviceInfo.ipAddr;
        }
        if (!TextUtils.isEmpty(deviceInfo.name)) {
            this.name = deviceInfo.name;
            // type and source are copied only together with a non-empty name, even when they
            // differ.
            this.type = deviceInfo.type;
            this.source = deviceInfo.source;
        }
        // The -1 that the JSON parsers give for a missing port is never copied over.
        if (deviceInfo.port > 0) {
            this.port = deviceInfo.port;
        }
        if (!TextUtils.isEmpty(deviceInfo.guid)) {
            this.guid = deviceInfo.guid;
        }
        if (!TextUtils.isEmpty(deviceInfo.qua)) {
            this.qua = deviceInfo.qua;
        }
        if (!TextUtils.isEmpty(deviceInfo.extraInfo)) {
            this.extraInfo = deviceInfo.extraInfo;
        }
        if (deviceInfo.ver > 0) {
            this.ver = deviceInfo.ver;
        }
        if (!TextUtils.isEmpty(deviceInfo.si)) {
            this.si = deviceInfo.si;
        }
        ConcurrentHashMap<String, Business> businesses = deviceInfo.businesses;
        if (businesses != null && businesses.size() > 0) {
            // Businesses are replaced as a whole, not merged, and only when the incoming map has
            // entries.
            this.businesses.clear();
            this.businesses.putAll(deviceInfo.businesses);
        }
    }

    /**
     * The flags argument is not used. isInstallApp goes out as one byte, and extraInfo comes last,
     * after the business entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.ipAddr);
        dest.writeInt(this.port);
        dest.writeString(this.name);
        dest.writeString(this.guid);
        dest.writeString(this.qua);
        dest.writeInt(this.type);
        dest.writeInt(this.source);
        dest.writeInt(this.ver);
        dest.writeString(this.si);
        dest.writeByte(this.isInstallApp ? (byte) 1 : (byte) 0);
        // The count is written before iterating, and the reader relies on it to know how many
        // pairs follow.
        dest.writeInt(this.businesses.size());
        for (String key : this.businesses.keySet()) {
            dest.writeString(key);
            dest.writeParcelable(this.businesses.get(key), 0);
        }
        dest.writeString(this.extraInfo);
    }
}
