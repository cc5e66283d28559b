/*
 * JCE message carrying seq under tag 0 and iLock under tag 1; readFrom passes each current value
 * as the default, so a tag missing from the stream leaves that field unchanged.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class BarrageLockData extends JceStruct {
    public long seq = 0;
    public int iLock = 0;


    public BarrageLockData() {
    }

    public BarrageLockData(long seq, int iLock) {
        this.seq = seq;
        this.iLock = iLock;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(seq, 0);
        jce.write(iLock, 1);
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.seq = jce.read(seq, 0, false);
        this.iLock = jce.read(iLock, 1, false);
    }


}
