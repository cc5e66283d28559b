/*
 * Holds an int type on tag 0, which is required, and an optional byte-array head on tag 1 for JCE
 * serialization; writeTo omits the head when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessHead extends JceStruct {
    /**
     * Type template for the byte-array read on tag 1; all instances share it.
     */
    static byte[] cache_head = new byte[1];
    public int type = 0;
    public byte[] head = null;

    static {
        cache_head[0] = 0;
    }

    public BusinessHead() {
    }

    public BusinessHead(int type, byte[] head) {
        this.type = type;
        this.head = head;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        if (this.head != null) {
            jceOutputStream.write(this.head, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        // This read is optional, so a stream without tag 1 still decodes.
        this.head = jceInputStream.read(cache_head, 1, false);
    }
}
