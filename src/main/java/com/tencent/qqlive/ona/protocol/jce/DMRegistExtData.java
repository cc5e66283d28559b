/*
 * Carries two optional strings in JCE form, strCid at tag 0 and strLid at tag 1. Null fields are
 * omitted on write, and a missing tag reads back as null rather than the empty default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMRegistExtData extends JceStruct {
    public String strCid = "";
    public String strLid = "";

    public DMRegistExtData() {
    }

    public DMRegistExtData(String strCid, String strLid) {
        this.strCid = strCid;
        this.strLid = strLid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both tags are optional, so an object with both fields null encodes to no fields at all.
        if (this.strCid != null) {
            jceOutputStream.write(this.strCid, 0);
        }
        if (this.strLid != null) {
            jceOutputStream.write(this.strLid, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strCid = jceInputStream.readString(0, false);
        this.strLid = jceInputStream.readString(1, false);
    }
}
