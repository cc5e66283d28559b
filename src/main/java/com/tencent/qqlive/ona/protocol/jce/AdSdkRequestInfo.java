/*
 * Holds five strings at tags 0 to 4 and converts them to and from JCE tagged binary, leaving out
 * any that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdSdkRequestInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdSdkRequestInfo extends JceStruct {
    public String requestid = "";
    public String sdkversion = "";
    public String appversion = "";
    public String requestCookie = "";
    public String deduplicationOids = "";

    public AdSdkRequestInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // All five fields default to empty strings, so each tag is sent unless a caller sets it to
        // null. There are no primitive fields, so an instance with every field null writes
        // nothing.
        if (this.requestid != null) {
            _os.write(this.requestid, 0);
        }
        if (this.sdkversion != null) {
            _os.write(this.sdkversion, 1);
        }
        if (this.appversion != null) {
            _os.write(this.appversion, 2);
        }
        if (this.requestCookie != null) {
            _os.write(this.requestCookie, 3);
        }
        if (this.deduplicationOids != null) {
            _os.write(this.deduplicationOids, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional in ascending order, and readString is given no fallback
        // value.
        this.requestid = _is.readString(0, false);
        this.sdkversion = _is.readString(1, false);
        this.appversion = _is.readString(2, false);
        this.requestCookie = _is.readString(3, false);
        this.deduplicationOids = _is.readString(4, false);
    }
}
