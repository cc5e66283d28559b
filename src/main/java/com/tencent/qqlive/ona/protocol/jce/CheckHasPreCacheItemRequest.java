/*
 * Single-field request carrying a cid string at tag 0, which readFrom marks as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckHasPreCacheItemRequest extends JceStruct {
    public String cid;

    public CheckHasPreCacheItemRequest() {
        this.cid = "";
    }

    public CheckHasPreCacheItemRequest(String cid) {
        this.cid = "";
        this.cid = cid;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally at tag 0, so cid has to be non-null when serialising.
        jceOutputStream.write(this.cid, 0);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, true);
    }
}
