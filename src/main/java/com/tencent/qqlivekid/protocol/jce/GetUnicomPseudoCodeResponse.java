/*
 * Response to a pseudo-code lookup, holding an error code, the code string and a carrier int. On
 * read, errCode at tag 0 is required, while pseudoCode at tag 1 and carrier at tag 2 are optional;
 * carrier keeps its current value when missing. writeTo always writes both ints but skips
 * pseudoCode when it is null, leaving tag 1 out of the stream.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUnicomPseudoCodeResponse extends JceStruct {
    public int carrier;
    public int errCode;
    public String pseudoCode;

    public GetUnicomPseudoCodeResponse() {
        this.errCode = 0;
        this.pseudoCode = "";
        this.carrier = 0;
    }

    public GetUnicomPseudoCodeResponse(final int errCode, final String pseudoCode, final int carrier) {
        this.errCode = 0;
        this.pseudoCode = "";
        this.carrier = 0;
        this.errCode = errCode;
        this.pseudoCode = pseudoCode;
        this.carrier = carrier;
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pseudoCode = jceInputStream.readString(1, false);
        this.carrier = jceInputStream.read(this.carrier, 2, false);
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pseudoCode != null) {
            jceOutputStream.write(this.pseudoCode, 1);
        }
        jceOutputStream.write(this.carrier, 2);
    }
}
