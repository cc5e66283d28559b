/*
 * Request carrying a single data key for the popularity ranking. writeTo encodes the key at JCE
 * tag 0 without a null check, and readFrom reads it back from that tag as a required string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarPopularRankRequest extends JceStruct {
    public String dataKey;

    public StarPopularRankRequest() {
        this.dataKey = "";
    }

    public StarPopularRankRequest(String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }
}
