/*
 * Pairs a web-app package id with its version string as a JCE struct on tags 0 and 1. Both tags
 * are required on read and written without null checks, and WebAppUpgradeRequest sends a list of
 * these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WebAppH5Version extends JceStruct {
    public String packageId = "";
    public String version = "";

    public WebAppH5Version() {
    }

    public WebAppH5Version(String packageId, String version) {
        this.packageId = packageId;
        this.version = version;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.packageId = _os.readString(0, true);
        this.version = _os.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.packageId, 0);
        _os.write(this.version, 1);
    }
}
