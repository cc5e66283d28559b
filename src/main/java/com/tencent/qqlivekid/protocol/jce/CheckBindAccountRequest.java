/*
 * Carries a single int type at JCE tag 0, which is always written and read as optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindAccountRequest extends JceStruct {
    public int type = 0;

    public CheckBindAccountRequest() {
    }

    public CheckBindAccountRequest(int type) {
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent, type keeps its current value, which is 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 0, false);
    }
}
