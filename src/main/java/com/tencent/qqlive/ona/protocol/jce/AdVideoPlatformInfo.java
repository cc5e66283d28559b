/*
 * Holds nine fields as a JCE struct under tags 0 to 8: seven strings (platform, sdtfrom, device,
 * chid, pf, openudid, adxEncryData) and two ints (newNetType, wxVersionCode). writeTo and readFrom
 * walk them in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdVideoPlatformInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdVideoPlatformInfo extends JceStruct {
    public String platform = "";
    public String sdtfrom = "";
    public String device = "";
    public String chid = "";
    public String pf = "";
    public String openudid = "";
    public int newNetType = 0;
    public String adxEncryData = "";
    public int wxVersionCode = 0;

    public AdVideoPlatformInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each string is written only when non-null. newNetType (tag 6) and wxVersionCode (tag 8)
        // are written unconditionally, so any gaps in the written tags can only fall on string
        // tags.
        if (this.platform != null) {
            _os.write(this.platform, 0);
        }
        if (this.sdtfrom != null) {
            _os.write(this.sdtfrom, 1);
        }
        if (this.device != null) {
            _os.write(this.device, 2);
        }
        if (this.chid != null) {
            _os.write(this.chid, 3);
        }
        if (this.pf != null) {
            _os.write(this.pf, 4);
        }
        if (this.openudid != null) {
            _os.write(this.openudid, 5);
        }
        _os.write(this.newNetType, 6);
        if (this.adxEncryData != null) {
            _os.write(this.adxEncryData, 7);
        }
        _os.write(this.wxVersionCode, 8);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags here must match writeTo one for one. Since seven fields are strings, swapping two
        // string tags would not fail; the values would silently land in the wrong fields.
        this.platform = _is.readString(0, false);
        this.sdtfrom = _is.readString(1, false);
        this.device = _is.readString(2, false);
        this.chid = _is.readString(3, false);
        this.pf = _is.readString(4, false);
        this.openudid = _is.readString(5, false);
        // Passing the current value as the default keeps newNetType unchanged when tag 6 is
        // absent. wxVersionCode at tag 8 works the same way.
        this.newNetType = _is.read(this.newNetType, 6, false);
        this.adxEncryData = _is.readString(7, false);
        this.wxVersionCode = _is.read(this.wxVersionCode, 8, false);
    }
}
