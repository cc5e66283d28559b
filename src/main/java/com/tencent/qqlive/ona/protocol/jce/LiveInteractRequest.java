/*
 * Request carrying a single pid string, written at Jce tag 0 and required when read back, so a
 * stream without tag 0 fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveInteractRequest extends JceStruct {
    public String pid;

    public LiveInteractRequest() {
        this.pid = "";
    }

    public LiveInteractRequest(String pid) {
        this.pid = "";
        this.pid = pid;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
    }
}
