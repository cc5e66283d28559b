/*
 * Identifies a followed item by up to four ids plus the source of the follow, each an optional JCE
 * string under tags 1 to 5. Every field is skipped on write when null and may be absent on read,
 * so an all-null key encodes to nothing and decodes back without error. It is nested as a required
 * struct inside NewAttentItem and appears as list elements in NewAttentOptionRequest.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewAttentKey extends JceStruct {
    public String pid;
    public String lid;
    public String cid;
    public String attentFrom;
    public String vid;

    public NewAttentKey() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pid = "";
        this.attentFrom = "";
    }

    /**
     * Arguments come in tag order, lid first, matching the sequence writeTo uses.
     */
    public NewAttentKey(final String lid, final String cid, final String vid, final String pid, final String attentFrom) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pid = "";
        this.attentFrom = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.attentFrom = attentFrom;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 4);
        }
        if (this.attentFrom != null) {
            jceOutputStream.write(this.attentFrom, 5);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.pid = jceInputStream.readString(4, false);
        this.attentFrom = jceInputStream.readString(5, false);
    }
}
