/*
 * Holds the text of a summary banner with a default line count, right-corner text and a UI type
 * byte, serialised under Jce tags 0 to 3. Only tag 0 (content) is required when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 简介banner
 */
public final class ONASummary extends JceStruct {

    public String content;
    public int defaultLines;
    public String rightCornerText;
    public byte uiType;

    public ONASummary() {
        this.content = "";
        this.defaultLines = 0;
        this.rightCornerText = "";
        this.uiType = 0;
    }

    public ONASummary(String content, int defaultLines, String rightCornerText, byte uiType) {
        this.content = "";
        this.defaultLines = 0;
        this.rightCornerText = "";
        this.uiType = 0;
        this.content = content;
        this.defaultLines = defaultLines;
        this.rightCornerText = rightCornerText;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.content, 0);
        // defaultLines and uiType are primitives and are always written, even when 0.
        jceOutputStream.write(this.defaultLines, 1);
        if (this.rightCornerText != null) {
            jceOutputStream.write(this.rightCornerText, 2);
        }
        jceOutputStream.write(this.uiType, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.content = jceInputStream.readString(0, true);
        // Optional primitives fall back to their current values when their tag is absent; for
        // example, defaultLines stays 0 on a new object.
        this.defaultLines = jceInputStream.read(this.defaultLines, 1, false);
        this.rightCornerText = jceInputStream.readString(2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
    }
}
