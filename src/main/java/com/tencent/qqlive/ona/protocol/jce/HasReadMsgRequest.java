/*
 * Request struct with a required dataKey at tag 0 and an optional tabId at tag 1. readFrom reads
 * tag 0 with the required flag set, so decoding fails if it is missing; writeTo writes dataKey
 * with no null check and skips a null tabId.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HasReadMsgRequest extends JceStruct {
    public String dataKey = "";
    public String tabId = "";

    public HasReadMsgRequest() {
    }

    public HasReadMsgRequest(String dataKey, String tabId) {
        this.dataKey = dataKey;
        this.tabId = tabId;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.tabId != null) {
            jceOutputStream.write(this.tabId, 1);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.tabId = jceInputStream.readString(1, false);
    }
}
