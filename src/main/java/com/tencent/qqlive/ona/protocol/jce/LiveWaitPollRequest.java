/*
 * Carries a poll request as a JCE struct: a required pollDataKey at tag 0, then an optional
 * pollContext, requestType, waitSessionKey and a map from String to Long at tags 1 to 4. writeTo
 * and readFrom share these tags, and the static cache map supplies the key and value types for
 * decoding tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LiveWaitPollRequest extends JceStruct  {
    /**
     * Holds one entry, an empty key mapped to 0L, filled in the static block. It is a type sample
     * for readFrom only and not a default for curSupportMap.
     */
    static Map<String, Long> cache_curSupportMap;
    public String pollDataKey;
    public String pollContext;
    public int requestType;
    public String waitSessionKey;
    public Map<String, Long> curSupportMap;
    
    public LiveWaitPollRequest() {
        this.pollDataKey = "";
        this.pollContext = "";
        this.requestType = 0;
        this.waitSessionKey = "";
        this.curSupportMap = null;
    }
    
    public LiveWaitPollRequest(final String pollDataKey, final String pollContext, final int requestType, final String waitSessionKey, final Map<String, Long> curSupportMap) {
        this.pollDataKey = pollDataKey;
        this.pollContext = pollContext;
        this.requestType = requestType;
        this.waitSessionKey = waitSessionKey;
        this.curSupportMap = curSupportMap;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pollDataKey, 0);
        if (this.pollContext != null) {
            jceOutputStream.write(this.pollContext, 1);
        }
        jceOutputStream.write(this.requestType, 2);
        if (this.waitSessionKey != null) {
            jceOutputStream.write(this.waitSessionKey, 3);
        }
        // A null map is left out rather than written as an empty one, and the default constructor
        // sets curSupportMap to null.
        if (this.curSupportMap != null) {
            jceOutputStream.write(this.curSupportMap, 4);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.pollDataKey = jceInputStream.readString(0, true);
        this.pollContext = jceInputStream.readString(1, false);
        // requestType passes its current value as the fallback, so a missing tag 2 keeps it as it
        // was, which is 0 after the default constructor.
        this.requestType = jceInputStream.read(this.requestType, 2, false);
        this.waitSessionKey = jceInputStream.readString(3, false);
        this.curSupportMap = (Map<String, Long>)jceInputStream.read(LiveWaitPollRequest.cache_curSupportMap, 4, false);
    }
    
    static {
        (LiveWaitPollRequest.cache_curSupportMap = new HashMap<String, Long>()).put("", 0L);
    }
    
}
