/*
 * Wraps a single string-to-string map as JCE tag 0, which is written only when non-null and read
 * as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ChannnelExtraInfo extends JceStruct {
    static Map<String, String> cache_extraInfo;
    public Map<String, String> extraInfo = null;

    public ChannnelExtraInfo() {
    }

    public ChannnelExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 0);
        }
    }

    static {
        // One placeholder String-to-String entry tells read the key and value types of the map;
        // although it is declared after writeTo, it still runs at class load, before any read.
        cache_extraInfo = new HashMap();
        cache_extraInfo.put("", "");
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.extraInfo = (Map) jceInputStream.read(cache_extraInfo, 0, false);
    }
}
