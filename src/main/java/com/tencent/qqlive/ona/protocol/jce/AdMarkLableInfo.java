/*
 * Holds an ad mark label and converts it to and from the JCE tagged binary format. readFrom and
 * writeTo use the same tags, 0 to 4, so one reads back what the other writes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdMarkLableInfo extends JceStruct {
    public byte position;
    public String imageUrl;
    public byte type;
    public String bgColor;
    public String primeText;

    public AdMarkLableInfo() {
        this.position = (byte)00;
        this.imageUrl = "";
        this.type = (byte)00;
        this.bgColor = "";
        this.primeText = "";
    }

    public void readFrom(JceInputStream input) {
        // Tag 0 is required; tags 1 to 4 are optional, and for the byte reads the current field
        // value is passed as the default.
        this.position = input.read(this.position, 0, true);
        this.imageUrl = input.readString(1, false);
        this.type = input.read(this.type, 2, false);
        this.bgColor = input.readString(3, false);
        this.primeText = input.readString(4, false);
    }

    public void writeTo(JceOutputStream output) {
        output.write(this.position, 0);
        // Null strings are skipped, while both byte fields are always written. With bgColor null,
        // the output carries tags 0, 1, 2 and 4.
        if(this.imageUrl != null) {
            output.write(this.imageUrl, 1);
        }
        output.write(this.type, 2);
        if(this.bgColor != null) {
            output.write(this.bgColor, 3);
        }
        if(this.primeText != null) {
            output.write(this.primeText, 4);
        }
    }

    /**
     * Arguments are stored as given, including null strings, which writeTo then leaves out.
     */
    public AdMarkLableInfo(byte position, String imageUrl, byte type, String bgColor, String primeText) {
        this.position = (byte)00;
        this.imageUrl = "";
        this.type = (byte)00;
        this.bgColor = "";
        this.primeText = "";
        this.position = position;
        this.imageUrl = imageUrl;
        this.type = type;
        this.bgColor = bgColor;
        this.primeText = primeText;
    }
}
