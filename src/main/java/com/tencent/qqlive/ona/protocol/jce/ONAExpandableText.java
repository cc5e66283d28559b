/*
 * Holds text that can expand, with an expanded flag, a line limit and report strings at JCE tags 0
 * to 4. Content is written on every call and is the only tag required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAExpandableText extends JceStruct {
    public String content = "";
    /**
     * Starts as true, and readFrom keeps this value when tag 1 is absent.
     */
    public boolean expanded = true;
    public int maxLines = 0;
    public String reportKey = "";
    public String reportParams = "";

    public ONAExpandableText() {
    }

    public ONAExpandableText(String content, boolean expanded, int maxLines, String reportKey, String reportParams) {
        this.content = content;
        this.expanded = expanded;
        this.maxLines = maxLines;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // Content and the two primitives are written unconditionally; only the report strings are
        // checked for null.
        jceoutputstream.write(this.content, 0);
        jceoutputstream.write(this.expanded, 1);
        jceoutputstream.write(this.maxLines, 2);
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.content = jceinputstream.readString(0, true);
        this.expanded = jceinputstream.read(this.expanded, 1, false);
        // If tag 2 is missing, maxLines falls back to its current value, which is 0 on a new
        // instance.
        this.maxLines = jceinputstream.read(this.maxLines, 2, false);
        this.reportKey = jceinputstream.readString(3, false);
        this.reportParams = jceinputstream.readString(4, false);
    }
}
