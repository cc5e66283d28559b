/*
 * Wraps a server reply as a Jce struct: a ResponseHead at tag 0, which is marked required on read,
 * and an optional raw byte body at tag 1 that the caller decodes further. writeTo leaves the body
 * out when it is null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseCommand extends JceStruct {
    /**
     * Type template passed to the reader so tag 0 is decoded as a ResponseHead; the decoded value
     * is what ends up in head.
     */
    static ResponseHead cache_head = new ResponseHead();
    // Template that selects the byte[] overload when reading the body
    static byte[] cache_body = {0};
    public byte[] body;
    public ResponseHead head;

    public ResponseCommand() {
        this.head = null;
        this.body = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.head = (ResponseHead) jceInputStream.read(cache_head, 0, true);
        this.body = jceInputStream.read(cache_body, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.head, 0);
        byte[] body = this.body;
        if (body != null) {
            jceOutputStream.write(body, 1);
        }
    }

    public ResponseCommand(ResponseHead responseHead, byte[] body) {
        this.head = null;
        this.body = null;
        this.head = responseHead;
        this.body = body;
    }
}
