/*
 * Holds a result code, a sequence number and a message id as a JCE struct; writeTo emits them as
 * tags 0, 1 and 2, and readFrom restores them from the same tags.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ThirdPushRequest extends JceStruct {
    public int code = 0;
    public String msgid = "";
    public long seq = 0;

    public ThirdPushRequest() {
    }

    /**
     * Parameters come in tag order (code, seq, msgid), not in field declaration order.
     */
    public ThirdPushRequest(int code, long seq, String msgid) {
        this.code = code;
        this.seq = seq;
        this.msgid = msgid;
    }

    /**
     * All three tags are written unconditionally and are required on read. msgid is written
     * without a null check.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.code, 0);
        jceOutputStream.write(this.seq, 1);
        jceOutputStream.write(this.msgid, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current value only picks the int overload of read.
        this.code = jceInputStream.read(this.code, 0, true);
        this.seq = jceInputStream.read(this.seq, 1, true);
        this.msgid = jceInputStream.readString(2, true);
    }
}
