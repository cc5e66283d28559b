/*
 * Carries an int check flag, a byte flag and an extra string as a JCE struct. All three are
 * optional on read, and writeTo skips only a null extra.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentData extends JceStruct {
    /**
     * Declared first but serialized at tag 1, after checkFlag at tag 0; the tag, not declaration
     * order, fixes its position in the stream.
     */
    public byte flagByte = 0;
    public int checkFlag = 0;
    public String extra = "";

    public ExtentData() {
    }

    public ExtentData(int checkFlag, byte flagByte, String extra) {
        this.checkFlag = checkFlag;
        this.flagByte = flagByte;
        this.extra = extra;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.checkFlag, 0);
        jceOutputStream.write(this.flagByte, 1);
        String extra = this.extra;
        if (extra != null) {
            jceOutputStream.write(extra, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.checkFlag = jceInputStream.read(this.checkFlag, 0, false);
        this.flagByte = jceInputStream.read(this.flagByte, 1, false);
        this.extra = jceInputStream.readString(2, false);
    }
}
