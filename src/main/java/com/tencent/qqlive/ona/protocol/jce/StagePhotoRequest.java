/*
 * Wraps a single cid string as JCE tag 0, which writeTo always writes and readFrom requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StagePhotoRequest extends JceStruct {
    public String cid;

    public StagePhotoRequest() {
        this.cid = "";
    }

    public StagePhotoRequest(String cid) {
        this.cid = "";
        this.cid = cid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cid, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 makes decoding fail instead of leaving cid empty.
        this.cid = jceInputStream.readString(0, true);
    }
}
