/*
 * Holds a reply made of an error code, a byte-sized UI type and a text content, and converts it to
 * and from the JCE tagged binary form. writeTo emits tags 0 to 2 in order and readFrom reads the
 * same tags back, so the two methods must change together.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecialEventResponse extends JceStruct {
    public String content;
    public int errCode;
    public byte uiType;

    public SpecialEventResponse() {
        this.errCode = 0;
        this.uiType = (byte) 0;
        this.content = "";
    }

    public SpecialEventResponse(int errCode, byte uiType, String content) {
        this.errCode = 0;
        this.uiType = (byte) 0;
        this.content = "";
        this.errCode = errCode;
        this.uiType = uiType;
        this.content = content;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiType, 1);
        // A null content is left out instead of written, so a reader sees tag 2 as absent.
        if (this.content != null) {
            jceOutputStream.write(this.content, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, false);
        this.content = jceInputStream.readString(2, false);
    }
}
