/*
 * Encodes three strings, value, sName and lName, as required JCE tags 0 to 2; readFrom demands all
 * three and writeTo writes them unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Definition extends JceStruct {
    public String lName;
    public String sName;
    public String value;

    public Definition() {
        this.value = "";
        this.sName = "";
        this.lName = "";
    }

    /**
     * Parameter order is value, sName, lName, matching the tag order rather than the field
     * declaration order.
     */
    public Definition(String value, String sName, String lName) {
        this.value = "";
        this.sName = "";
        this.lName = "";
        this.value = value;
        this.sName = sName;
        this.lName = lName;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.value = jceInputStream.readString(0, true);
        this.sName = jceInputStream.readString(1, true);
        this.lName = jceInputStream.readString(2, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // No null checks here, so every field must be non-null before writing.
        jceOutputStream.write(this.value, 0);
        jceOutputStream.write(this.sName, 1);
        jceOutputStream.write(this.lName, 2);
    }
}
