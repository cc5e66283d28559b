/*
 * Serializes a response as a ResponseHead at tag 0 and body bytes at tag 1; each is omitted when
 * null and optional on read.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct ResponseCommand; its fields are those its callers use, tagged in declaration order.
 */
public final class ResponseCommand extends JceStruct {
    static ResponseHead cache_head;
    static byte[] cache_body;
    public ResponseHead head = null;
    public byte[] body = null;

    public ResponseCommand() {
    }

    public ResponseCommand(ResponseHead head, byte[] body) {
        this.head = head;
        this.body = body;
    }

    static {
        cache_head = new ResponseHead();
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
        // Tag 0 is optional here, but ResponseHead.readFrom requires all four of its tags, so a
        // head that is present but incomplete fails to decode.
        this.head = (ResponseHead) _is.read((JceStruct) cache_head, 0, false);
        this.body = _is.read(cache_body, 1, false);
    }
}
