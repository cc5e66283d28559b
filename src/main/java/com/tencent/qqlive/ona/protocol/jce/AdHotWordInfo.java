/*
 * Pairs a nested ad base info with an int source and a data key, as JCE tags 0, 1 and 2, read and
 * written in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdHotWordInfo extends JceStruct {
    /**
     * Shared across instances; readFrom passes it only to name the type decoded at tag 0.
     */
    static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    public AdBaseInfo adBaseInfo = null;
    public String dataKey = "";
    public int from = 0;

    public AdHotWordInfo() {
    }

    public AdHotWordInfo(AdBaseInfo adBaseInfo, int from, String dataKey) {
        this.adBaseInfo = adBaseInfo;
        this.from = from;
        this.dataKey = dataKey;
    }

    public final void readFrom(JceInputStream stream) {
        this.adBaseInfo = (AdBaseInfo) stream.read(cache_adBaseInfo, 0, false);
        this.from = stream.read(this.from, 1, false);
        this.dataKey = stream.readString(2, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // A null nested struct or string is skipped, leaving its tag out of the stream.
        if (this.adBaseInfo != null) {
            stream.write(this.adBaseInfo, 0);
        }
        stream.write(this.from, 1);
        if (this.dataKey != null) {
            stream.write(this.dataKey, 2);
        }
    }
}
