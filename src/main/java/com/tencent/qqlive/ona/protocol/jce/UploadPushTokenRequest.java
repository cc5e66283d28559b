/*
 * Bundles a push token with its state and device, platform, version and network details as a JCE
 * struct of seven tagged fields, numbered 0 to 6. writeTo encodes them in tag order and readFrom
 * decodes them in the same order. Only token and pushState are required on read; the integers fall
 * back to their current values and the strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPushTokenRequest extends JceStruct {
    public String appVer;
    public String deviceid;
    public int netType;
    public int platform;
    public int pushState;
    public String sysVer;
    public String token;

    public UploadPushTokenRequest() {
        this.token = "";
        this.pushState = 0;
        this.deviceid = "";
        this.platform = 0;
        this.appVer = "";
        this.sysVer = "";
        this.netType = 0;
    }

    public UploadPushTokenRequest(String token, int pushState, String deviceid, int platform, String appVer, String sysVer, int netType) {
        this.token = "";
        this.pushState = 0;
        this.deviceid = "";
        this.platform = 0;
        this.appVer = "";
        this.sysVer = "";
        this.netType = 0;
        this.token = token;
        this.pushState = pushState;
        this.deviceid = deviceid;
        this.platform = platform;
        this.appVer = appVer;
        this.sysVer = sysVer;
        this.netType = netType;
    }

    public void writeTo(JceOutputStream _os) {
        // token is written without a null check and is required when read, so it must be set
        // before writeTo is called.
        _os.write(this.token, 0);
        _os.write(this.pushState, 1);
        // The three optional strings are each skipped when null, which matches their non-required
        // reads.
        if (this.deviceid != null) {
            _os.write(this.deviceid, 2);
        }
        _os.write(this.platform, 3);
        if (this.appVer != null) {
            _os.write(this.appVer, 4);
        }
        if (this.sysVer != null) {
            _os.write(this.sysVer, 5);
        }
        _os.write(this.netType, 6);
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are required: a message missing either one fails to decode instead of
        // taking a default.
        this.token = _is.readString(0, true);
        this.pushState = _is.read(this.pushState, 1, true);
        this.deviceid = _is.readString(2, false);
        this.platform = _is.read(this.platform, 3, false);
        this.appVer = _is.readString(4, false);
        this.sysVer = _is.readString(5, false);
        this.netType = _is.read(this.netType, 6, false);
    }
}
