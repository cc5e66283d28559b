/*
 * Serializes the QUA struct to JCE and back, one tag per field from 0 to 17 in declaration order.
 * writeTo and readFrom must keep the same tag for each field, or the two sides will disagree.
 * Every field is optional on read. The ten strings and the map are left out of the output when
 * null, while the seven ints are written on every call.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct QUA; its fields are those its callers use, tagged in declaration order.
 */
public final class QUA extends JceStruct {
    /**
     * A template only: JCE's map reader is shown a sample map to learn its key and value types. It
     * therefore holds one String-to-String entry and is shared by every readFrom.
     */
    static Map<String, String> cache_extInfo;
    /**
     * String fields start empty rather than null, so an unset one is still written; setting one to
     * null drops its tag from the output.
     */
    public String versionCode = "";
    public String versionName = "";
    public String platformVersion = "";
    public int platform = 0;
    public int markerId = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int densityDpi = 0;
    public int networkMode = 0;
    public String imei = "";
    public String imsi = "";
    public String mac = "";
    public String omgId = "";
    public String channelId = "";
    public String deviceId = "";
    public String deviceModel = "";
    public int deviceType = 0;
    /**
     * extInfo alone starts null, so tag 17 is left out until a map is set.
     */
    public Map<String, String> extInfo = null;

    public QUA() {
    }

    static {
        HashMap<String, String> t_extInfo_m = new HashMap<>();
        t_extInfo_m.put("", "");
        cache_extInfo = t_extInfo_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.versionCode != null) {
            _os.write(this.versionCode, 0);
        }
        if (this.versionName != null) {
            _os.write(this.versionName, 1);
        }
        if (this.platformVersion != null) {
            _os.write(this.platformVersion, 2);
        }
        // Ints have no null state and are written every time, so a 0 is sent too.
        _os.write(this.platform, 3);
        _os.write(this.markerId, 4);
        _os.write(this.screenWidth, 5);
        _os.write(this.screenHeight, 6);
        _os.write(this.densityDpi, 7);
        _os.write(this.networkMode, 8);
        if (this.imei != null) {
            _os.write(this.imei, 9);
        }
        if (this.imsi != null) {
            _os.write(this.imsi, 10);
        }
        if (this.mac != null) {
            _os.write(this.mac, 11);
        }
        if (this.omgId != null) {
            _os.write(this.omgId, 12);
        }
        if (this.channelId != null) {
            _os.write(this.channelId, 13);
        }
        if (this.deviceId != null) {
            _os.write(this.deviceId, 14);
        }
        if (this.deviceModel != null) {
            _os.write(this.deviceModel, 15);
        }
        _os.write(this.deviceType, 16);
        if (this.extInfo != null) {
            _os.write(this.extInfo, 17);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.versionCode = _is.readString(0, false);
        this.versionName = _is.readString(1, false);
        this.platformVersion = _is.readString(2, false);
        // The field's current value is passed as the default, so when tag 3 is absent platform
        // keeps what it held, which is 0 on a new object.
        this.platform = _is.read(this.platform, 3, false);
        this.markerId = _is.read(this.markerId, 4, false);
        this.screenWidth = _is.read(this.screenWidth, 5, false);
        this.screenHeight = _is.read(this.screenHeight, 6, false);
        this.densityDpi = _is.read(this.densityDpi, 7, false);
        this.networkMode = _is.read(this.networkMode, 8, false);
        this.imei = _is.readString(9, false);
        this.imsi = _is.readString(10, false);
        this.mac = _is.readString(11, false);
        this.omgId = _is.readString(12, false);
        this.channelId = _is.readString(13, false);
        this.deviceId = _is.readString(14, false);
        this.deviceModel = _is.readString(15, false);
        this.deviceType = _is.read(this.deviceType, 16, false);
        // The cast is unchecked; the map's key and value types come from the cache_extInfo
        // template.
        this.extInfo = (Map) _is.read((Object) cache_extInfo, 17, false);
    }
}
