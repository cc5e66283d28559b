/*
 * Response to the red dot poll, made of an error code, a new score, a red dot flag and a poll
 * timeout. It is exchanged as JCE tags 0 to 3, and the first three are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveStoreRedDotResponse extends JceStruct {
    public int errCode;
    public long newScore;
    public boolean hasRedDot;
    public int pollTimeOut;

    public LiveStoreRedDotResponse() {
        this.errCode = 0;
        this.newScore = 0;
        // The flag defaults to true, so a response built with the no-argument constructor reports
        // a red dot until readFrom or a caller overwrites it.
        this.hasRedDot = true;
        this.pollTimeOut = 0;
    }

    public LiveStoreRedDotResponse(int errCode, long newScore, boolean hasRedDot, int pollTimeOut) {
        this.errCode = errCode;
        this.newScore = newScore;
        this.hasRedDot = hasRedDot;
        this.pollTimeOut = pollTimeOut;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.newScore, 1);
        _os.write(this.hasRedDot, 2);
        _os.write(this.pollTimeOut, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.newScore = _is.read(this.newScore, 1, true);
        this.hasRedDot = _is.read(this.hasRedDot, 2, true);
        // Only the timeout is optional; if tag 3 is missing it keeps its prior value, which is 0
        // for a new response.
        this.pollTimeOut = _is.read(this.pollTimeOut, 3, false);
    }
}
