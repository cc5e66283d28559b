/*
 * Describes one image element (its URL, four padding values, a height-to-width ratio and two
 * report strings) and encodes it as JCE tags 0 to 7. The URL and the ints are always written, and
 * the report strings only when non-null. On reading, only the URL at tag 0 is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAImage extends JceStruct {
    public int bottomPadding = 0;
    public String imageUrl = "";
    public int leftPadding = 0;
    public int rightPadding = 0;
    public String reportKey = "";
    public String reportParams = "";
    public int topPadding = 0;

    /**
     * Defaults to 100 rather than 0. readFrom passes the current value as the fallback, so a
     * freshly built object that decodes a stream without tag 5 keeps 100.
     */
    public int heightToWidthRatio = 100;

    public ONAImage() {
    }

    public ONAImage(String imageUrl, int topPadding, int leftPadding, int bottomPadding, int rightPadding, int heightToWidthRatio, String reportKey, String reportParams) {
        this.imageUrl = imageUrl;
        this.topPadding = topPadding;
        this.leftPadding = leftPadding;
        this.bottomPadding = bottomPadding;
        this.rightPadding = rightPadding;
        this.heightToWidthRatio = heightToWidthRatio;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageUrl, 0);
        jceOutputStream.write(this.topPadding, 1);
        jceOutputStream.write(this.leftPadding, 2);
        jceOutputStream.write(this.bottomPadding, 3);
        jceOutputStream.write(this.rightPadding, 4);
        jceOutputStream.write(this.heightToWidthRatio, 5);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, true);
        // Each int read receives the field's current value, which the library returns when the tag
        // is absent, so the padding defaults of 0 survive missing tags 1 to 4.
        this.topPadding = jceInputStream.read(this.topPadding, 1, false);
        this.leftPadding = jceInputStream.read(this.leftPadding, 2, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 3, false);
        this.rightPadding = jceInputStream.read(this.rightPadding, 4, false);
        this.heightToWidthRatio = jceInputStream.read(this.heightToWidthRatio, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
    }
}
