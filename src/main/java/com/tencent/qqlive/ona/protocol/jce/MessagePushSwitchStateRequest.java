/*
 * Sends a single int switchState as required JCE tag 0. Decoding fails, rather than falling back
 * to a default, when that tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MessagePushSwitchStateRequest extends JceStruct {
    /**
     * No range is checked anywhere here, and any int is written exactly as given.
     */
    public int switchState;

    public MessagePushSwitchStateRequest() {
        this.switchState = 0;
    }

    public MessagePushSwitchStateRequest(int switchState) {
        this.switchState = 0;
        this.switchState = switchState;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.switchState, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.switchState = jceInputStream.read(this.switchState, 0, true);
    }
}
