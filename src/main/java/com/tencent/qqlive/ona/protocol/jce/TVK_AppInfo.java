/*
 * Holds an app version string and a platform string, then thirteen int fields: incVersion,
 * deviceLevel, hevcLevel and the sp* values. Together they form a JCE struct under tags 0 to 14.
 * writeTo and readFrom handle the fields in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct TVK_AppInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_AppInfo extends JceStruct {
    public String appVersion = "";
    public String platform = "";
    public int incVersion = 0;
    public int deviceLevel = 0;
    public int hevcLevel = 0;
    public int spDRM = 0;
    public int spWM = 0;
    public int spAudio = 0;
    public int spP2P = 0;
    public int spDefn = 0;
    public int spSrt = 0;
    public int spHLS = 0;
    public int spMP4 = 0;
    public int spClip = 0;
    public int spDirect = 0;

    public TVK_AppInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only the two strings can be skipped, and only when they are null.
        if (this.appVersion != null) {
            _os.write(this.appVersion, 0);
        }
        if (this.platform != null) {
            _os.write(this.platform, 1);
        }
        // The thirteen ints are written unconditionally, so a default of 0 is sent explicitly. A
        // reader cannot tell it apart from a field deliberately set to 0.
        _os.write(this.incVersion, 2);
        _os.write(this.deviceLevel, 3);
        _os.write(this.hevcLevel, 4);
        _os.write(this.spDRM, 5);
        _os.write(this.spWM, 6);
        _os.write(this.spAudio, 7);
        _os.write(this.spP2P, 8);
        _os.write(this.spDefn, 9);
        _os.write(this.spSrt, 10);
        _os.write(this.spHLS, 11);
        _os.write(this.spMP4, 12);
        _os.write(this.spClip, 13);
        _os.write(this.spDirect, 14);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.appVersion = _is.readString(0, false);
        this.platform = _is.readString(1, false);
        // Each int read passes the current field value as the default. If a tag is missing, the
        // field keeps whatever it held before readFrom.
        this.incVersion = _is.read(this.incVersion, 2, false);
        this.deviceLevel = _is.read(this.deviceLevel, 3, false);
        this.hevcLevel = _is.read(this.hevcLevel, 4, false);
        this.spDRM = _is.read(this.spDRM, 5, false);
        this.spWM = _is.read(this.spWM, 6, false);
        this.spAudio = _is.read(this.spAudio, 7, false);
        this.spP2P = _is.read(this.spP2P, 8, false);
        this.spDefn = _is.read(this.spDefn, 9, false);
        this.spSrt = _is.read(this.spSrt, 10, false);
        this.spHLS = _is.read(this.spHLS, 11, false);
        this.spMP4 = _is.read(this.spMP4, 12, false);
        this.spClip = _is.read(this.spClip, 13, false);
        this.spDirect = _is.read(this.spDirect, 14, false);
    }
}
