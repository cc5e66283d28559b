/*
 * Wraps a single integer type at JCE tag 0; writeTo always writes it and readFrom reads it as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAEmptyPlaceholder extends JceStruct {
    public int type = 0;

    public ONAEmptyPlaceholder() {
    }

    public ONAEmptyPlaceholder(int type) {
        this.type = type;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.type, 0);
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.type = jceinputstream.read(this.type, 0, true);
    }
}
