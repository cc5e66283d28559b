/*
 * Wraps a request as a RequestHead at JCE tag 0 and an opaque byte-array body at tag 1. writeTo
 * leaves out whichever of the two is null. readFrom reads both as optional, taking the struct and
 * array types from static prototype instances.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct RequestCommand; its fields are those its callers use, tagged in declaration order.
 */
public final class RequestCommand extends JceStruct {
    static RequestHead cache_head;
    static byte[] cache_body;
    public RequestHead head = null;
    public byte[] body = null;

    public RequestCommand() {
    }

    static {
        cache_head = new RequestHead();
        cache_body = new byte[1];
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.head != null) {
            _os.write(this.head, 0);
        }
        if (this.body != null) {
            _os.write(this.body, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.head = (RequestHead) _is.read((JceStruct) cache_head, 0, false);
        this.body = _is.read(cache_body, 1, false);
    }
}
