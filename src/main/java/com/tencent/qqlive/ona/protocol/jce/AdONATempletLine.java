/*
 * Wraps one AdONATempletItem as required tag 0 and reads it with the static instance as the struct
 * template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdONATempletLine extends JceStruct {
    static AdONATempletItem s_item = new AdONATempletItem();
    public AdONATempletItem item;

    public AdONATempletLine() {
        this.item = null;
    }

    public void readFrom(JceInputStream input) {
        this.item = (AdONATempletItem)input.read(s_item, 0, true);
    }

    public void writeTo(JceOutputStream output) {
        // Unlike the optional fields in the other structs, item is written without a null check,
        // matching the required read.
        output.write(this.item, 0);
    }

    public AdONATempletLine(AdONATempletItem item) {
        this.item = null;
        this.item = item;
    }
}
