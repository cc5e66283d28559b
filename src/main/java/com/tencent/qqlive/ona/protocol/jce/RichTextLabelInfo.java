/*
 * Carries a label type and its rich text as a JCE struct, with tag 0 for the int and tag 1 for the
 * string; both tags are optional when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RichTextLabelInfo extends JceStruct {
    public String richText = "";
    public int labelType = 0;

    public RichTextLabelInfo() {
    }

    public RichTextLabelInfo(int labelType, String richText) {
        this.labelType = labelType;
        this.richText = richText;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.labelType, 0);
        // An absent tag 1 decodes to null, so this guard lets a decoded object be written again
        // without failing.
        if (this.richText != null) {
            jceOutputStream.write(this.richText, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.labelType = jceInputStream.read(this.labelType, 0, false);
        this.richText = jceInputStream.readString(1, false);
    }
}
