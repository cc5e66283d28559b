/*
 * Carries a url and an int type as optional JCE tags 0 and 1. writeTo skips a null url but always
 * writes type, and readFrom keeps the current type (0 on a new instance) when tag 1 is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HalfScreenInfo extends JceStruct {
    public String url = "";
    public int type = 0;

    public HalfScreenInfo() {
    }

    public HalfScreenInfo(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }
        jceOutputStream.write(this.type, 1);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
    }
}
