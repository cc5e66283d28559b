/*
 * Builds the upgrade request: a list of package versions at tag 0 and two integers at tags 1 and
 * 2. readFrom reads the list with the flag true and both integers with false.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.c;
import com.qq.taf.jce.e;

import java.util.ArrayList;

public final class WebAppUpgradeRequest extends JceStruct {
    /**
     * A shared one-element list holding a default WebAppH5Version, filled in the static block and
     * passed to the reader as the template for decoding tag 0.
     */
    static ArrayList<WebAppH5Version> cache_version;
    public int isJailBreak;
    public int unixTime;
    public ArrayList<WebAppH5Version> version;

    public WebAppUpgradeRequest() {
        this.version = null;
        this.isJailBreak = 0;
        this.unixTime = 0;
    }

    public WebAppUpgradeRequest(ArrayList<WebAppH5Version> version, int isJailBreak, int unixTime) {
        this.version = null;
        this.isJailBreak = 0;
        this.unixTime = 0;
        this.version = version;
        this.isJailBreak = isJailBreak;
        this.unixTime = unixTime;
    }

    @Override 
    public void writeTo(e jceOutputStream) {
        jceOutputStream.a(this.version, 0);
        jceOutputStream.a(this.isJailBreak, 1);
        jceOutputStream.a(this.unixTime, 2);
    }

    static {
        cache_version = new ArrayList<>();
        cache_version.add(new WebAppH5Version());
    }

    @Override 
    public void readFrom(c jceInputStream) {
        this.version = (ArrayList) jceInputStream.a((Object) cache_version, 0, true);
        // Passing the current value means a missing tag leaves the field unchanged, 0 after the
        // no-argument constructor.
        this.isJailBreak = jceInputStream.a(this.isJailBreak, 1, false);
        this.unixTime = jceInputStream.a(this.unixTime, 2, false);
    }
}
