/*
 * Request to delete the feed named by feedId at required tag 0, with optional seq and dataKey
 * strings at tags 1 and 2 that are left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgDeleteRequest extends JceStruct {
    public String feedId = "";
    public String seq = "";
    public String dataKey = "";

    public MsgDeleteRequest() {
    }

    public MsgDeleteRequest(String feedId, String seq, String dataKey) {
        this.feedId = feedId;
        this.seq = seq;
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // feedId gets no null check, matching its required read, so it must be set before
        // encoding.
        jceOutputStream.write(feedId, 0);
        if (null != seq) {
            jceOutputStream.write(seq, 1);
        }
        if (null != dataKey) {
            jceOutputStream.write(dataKey, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        feedId = jceInputStream.readString(0, true);
        seq = jceInputStream.readString(1, false);
        dataKey = jceInputStream.readString(2, false);
    }
}
