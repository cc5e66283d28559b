/*
 * Holds an error code and a map from string key to a long total, serialized with JCE tags 0 and 1.
 * The map is optional on both sides, so a null map is left out when writing and its absence does
 * not fail reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DMGetPubTotalResponse extends JceStruct {
    static Map<String, Long> cache_pubTotalMap = new HashMap();
    public int errCode = 0;
    public Map<String, Long> pubTotalMap = null;

    public DMGetPubTotalResponse() {
    }

    public DMGetPubTotalResponse(int errCode, Map<String, Long> pubTotalMap) {
        this.errCode = errCode;
        this.pubTotalMap = pubTotalMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pubTotalMap != null) {
            jceOutputStream.write(this.pubTotalMap, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pubTotalMap = (Map) jceInputStream.read(cache_pubTotalMap, 1, false);
    }

    static {
        Long defaultValue = Long.valueOf(0);
        // One placeholder entry, an empty key mapped to 0L, gives the reader the key and value
        // types for tag 1.
        cache_pubTotalMap.put("", defaultValue);
    }
}
