/*
 * Request carrying one message id string, lastMsgId, at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanSetLastReadMsgRequest extends JceStruct {
    public String lastMsgId = "";

    public FanTuanSetLastReadMsgRequest() {
    }

    public FanTuanSetLastReadMsgRequest(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // lastMsgId is written with no null check and read back as required, so it is expected on
        // every encode and decode.
        jceOutputStream.write(this.lastMsgId, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.lastMsgId = jceInputStream.readString(0, true);
    }
}
