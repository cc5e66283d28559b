/*
 * Holds a reply made of an error code, a string code and a carrier number, which are encoded as
 * JCE tags 0, 1 and 2. writeTo and readFrom must use the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUnicomPseudoCodeResponse extends JceStruct {
    public int errCode = 0;
    public String pseudoCode = "";
    public int carrier = 0;

    public GetUnicomPseudoCodeResponse() {
    }

    public GetUnicomPseudoCodeResponse(int errCode, String pseudoCode, int carrier) {
        this.errCode = errCode;
        this.pseudoCode = pseudoCode;
        this.carrier = carrier;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pseudoCode != null) {
            jceOutputStream.write(this.pseudoCode, 1);
        }
        jceOutputStream.write(this.carrier, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag set, so a stream that lacks it is treated as an
        // error rather than defaulting to 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is written only when pseudoCode is non-null, so it is read as optional here.
        this.pseudoCode = jceInputStream.readString(1, false);
        this.carrier = jceInputStream.read(this.carrier, 2, false);
    }
}
