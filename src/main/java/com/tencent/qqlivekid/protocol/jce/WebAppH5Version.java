/*
 * Holds one web package identifier and its version as two strings, written as tags 0 and 1.
 * readFrom passes true for both reads, so neither field is treated as optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.c;
import com.qq.taf.jce.e;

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
    public void writeTo(e jceOutputStream) {
        jceOutputStream.a(this.packageId, 0);
        jceOutputStream.a(this.version, 1);
    }

    @Override 
    public void readFrom(c jceInputStream) {
        this.packageId = jceInputStream.a(0, true);
        this.version = jceInputStream.a(1, true);
    }
}
