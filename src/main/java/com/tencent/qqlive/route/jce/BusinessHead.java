/*
 * JCE struct pairing a type code at tag 0 with an optional raw byte payload at tag 1.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessHead extends JceStruct {
    public int type = 0;
    public byte[] head = null;

    public BusinessHead() {

    }

    public BusinessHead(int type, byte[] head) {
        this.type = type;
        this.head = head;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        type = jceInputStream.read(type, 0, true);
        // Passing cache_head makes this call resolve to the byte-array overload of read for tag 1.
        head = jceInputStream.read(cache_head, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(type, 0);
        if (null != head) {
            jceOutputStream.write(head, 1);
        }
    }

    /**
     * A one-element array created once in the static block and passed by every readFrom call.
     */
    static byte[] cache_head;

    static {
        cache_head = new byte[1];
        cache_head[0] = 0;
    }

}
