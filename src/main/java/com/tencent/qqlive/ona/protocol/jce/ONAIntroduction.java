/*
 * Holds an introduction text with two line-count limits, a text color string and a style number,
 * and serializes them as JCE tags 0 to 4. Only the introduction at tag 0 is required when reading.
 * textColor is the only field writeTo omits, and only when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIntroduction extends JceStruct {
    public String introduction = "";
    public int maxLimitLines = 0;
    public int maxShowLines = 0;
    public String textColor = "";
    public int showStyle = 0;

    public ONAIntroduction() {
    }

    public ONAIntroduction(String introduction, int maxLimitLines, int maxShowLines, String textColor, int showStyle) {
        this.introduction = introduction;
        this.maxLimitLines = maxLimitLines;
        this.maxShowLines = maxShowLines;
        this.textColor = textColor;
        this.showStyle = showStyle;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.introduction, 0);
        jceOutputStream.write(this.maxLimitLines, 1);
        jceOutputStream.write(this.maxShowLines, 2);
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 3);
        }
        jceOutputStream.write(this.showStyle, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.introduction = jceInputStream.readString(0, true);
        // Each int read gets the field's current value as its fallback, so absent tags 1, 2 and 4
        // leave 0 on a freshly built object.
        this.maxLimitLines = jceInputStream.read(this.maxLimitLines, 1, false);
        this.maxShowLines = jceInputStream.read(this.maxShowLines, 2, false);
        this.textColor = jceInputStream.readString(3, false);
        this.showStyle = jceInputStream.read(this.showStyle, 4, false);
    }
}
