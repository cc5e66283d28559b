/*
 * Request wrapper holding a single int type, always written as tag 0 and read back as an optional
 * tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PointStoreInfoRequest extends JceStruct {
    public int type;

    public PointStoreInfoRequest() {
        this.type = 0;
    }

    public PointStoreInfoRequest(int type) {
        this.type = 0;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current value as the fallback means a missing tag 0 keeps type unchanged,
        // which is 0 on a fresh object.
        this.type = jceInputStream.read(this.type, 0, false);
    }
}
