/*
 * Returns a single int errCode as JCE tag 0. It is written unconditionally and read with the
 * required flag on, so a payload without it fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MessagePushSwitchStateResponse extends JceStruct {
    public int errCode;

    public MessagePushSwitchStateResponse() {
        this.errCode = 0;
    }

    public MessagePushSwitchStateResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
