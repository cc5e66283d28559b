/*
 * Single-int struct: type goes to tag 0 on write and is read back as optional, keeping its current
 * value (0 on a new instance) when the tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHeadExtraInfo extends JceStruct {
    public int type;

    public DokiHeadExtraInfo() {
        this.type = 0;
    }

    public DokiHeadExtraInfo(int type) {
        this.type = type;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
    }
}
