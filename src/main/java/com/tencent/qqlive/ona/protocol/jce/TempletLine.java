/*
 * Places a TempletItem in a line named by a line id and a group id, with a long increaseId, using
 * JCE tags 0 to 3. Tags 0 to 2 are required on read, while an absent tag 3 leaves increaseId at
 * its current value, 0 on a new object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TempletLine extends JceStruct {
    static TempletItem cache_item = new TempletItem();
    public String groupId = "";
    public long increaseId = 0;
    public TempletItem item = null;
    public String lineId = "";

    public TempletLine() {
    }

    public TempletLine(String lineId, String groupId, TempletItem item, long increaseId) {
        this.lineId = lineId;
        this.groupId = groupId;
        this.item = item;
        this.increaseId = increaseId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lineId, 0);
        jceOutputStream.write(this.groupId, 1);
        // The item is written with no null check, which matches its required read at tag 2.
        jceOutputStream.write(this.item, 2);
        jceOutputStream.write(this.increaseId, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lineId = jceInputStream.readString(0, true);
        this.groupId = jceInputStream.readString(1, true);
        this.item = (TempletItem) jceInputStream.read(cache_item, 2, true);
        this.increaseId = jceInputStream.read(this.increaseId, 3, false);
    }
}
