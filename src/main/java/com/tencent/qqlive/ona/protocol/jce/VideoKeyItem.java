/*
 * Carries three string identifiers as a JCE struct under tags 0, 1 and 2, and readFrom reads back
 * the same tags. Every field is optional on the wire: writeTo skips a null field, and readFrom
 * reads each tag as not required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoKeyItem extends JceStruct {
    public String vid;
    public String cid;
    public String lid;
    
    public VideoKeyItem() {
        this.vid = "";
        this.cid = "";
        this.lid = "";
    }
    
    /**
     * Fields are first set to empty strings and then overwritten by the arguments, so a null
     * argument leaves the field null rather than empty, and writeTo then omits that tag.
     */
    public VideoKeyItem(final String vid, final String cid, final String lid) {
        this.vid = "";
        this.cid = "";
        this.lid = "";
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 2);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.lid = jceInputStream.readString(2, false);
    }
}
