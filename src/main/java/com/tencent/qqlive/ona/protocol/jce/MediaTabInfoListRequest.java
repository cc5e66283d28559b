/*
 * Sends a dateKey string and an int type as JCE tags 0 and 1. Both are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaTabInfoListRequest extends JceStruct {
    public String dateKey;
    public int type;

    public MediaTabInfoListRequest() {
        this.dateKey = "";
        this.type = 0;
    }

    public MediaTabInfoListRequest(String dateKey, int type) {
        this.dateKey = "";
        this.type = 0;
        this.dateKey = dateKey;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dateKey, 0);
        jceOutputStream.write(this.type, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dateKey = jceInputStream.readString(0, true);
        // type is optional on read: without tag 1 it keeps its current value, which is 0 after the
        // no-argument constructor.
        this.type = jceInputStream.read(this.type, 1, false);
    }
}
