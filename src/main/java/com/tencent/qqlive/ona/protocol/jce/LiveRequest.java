/*
 * Request for a live item named by pid, with a request type and a one-byte scene, encoded as JCE
 * tags 0, 1 and 2. All three are written unconditionally. On reading, only pid is required; an
 * absent type or scene keeps its previous value, which is 0 after the no-arg constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveRequest extends JceStruct {
    public String pid;
    public int requestType;
    public byte scene;

    public LiveRequest() {
        this.pid = "";
        this.requestType = 0;
        this.scene = 0;
    }

    public LiveRequest(String pid, int requestType, byte scene) {
        this.pid = "";
        this.requestType = 0;
        this.scene = 0;
        this.pid = pid;
        this.requestType = requestType;
        this.scene = scene;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
        jceOutputStream.write(this.requestType, 1);
        jceOutputStream.write(this.scene, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
        this.requestType = jceInputStream.read(this.requestType, 1, false);
        this.scene = jceInputStream.read(this.scene, 2, false);
    }
}
