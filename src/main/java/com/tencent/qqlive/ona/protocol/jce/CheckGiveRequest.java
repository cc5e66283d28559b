/*
 * Request struct with four string identifiers and an int type, serialised at tags 0 to 4. writeTo
 * skips any null string, so its tag is simply missing from the output, and readFrom treats every
 * tag as optional to match.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckGiveRequest extends JceStruct {
    public String cid;
    public String lid;
    public String pid;
    public int type;
    public String vid;

    public CheckGiveRequest() {
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.pid = "";
        this.type = 0;
    }

    /**
     * The field defaults are overwritten at once, so a null argument leaves that field null and
     * writeTo then omits its tag.
     */
    public CheckGiveRequest(String cid, String vid, String lid, String pid, int type) {
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.pid = "";
        this.type = 0;
        this.cid = cid;
        this.vid = vid;
        this.lid = lid;
        this.pid = pid;
        this.type = type;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 2);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 3);
        }
        jceOutputStream.write(this.type, 4);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.vid = jceInputStream.readString(1, false);
        this.lid = jceInputStream.readString(2, false);
        this.pid = jceInputStream.readString(3, false);
        // The current type is passed as the default, so an absent tag 4 keeps 0 when decoding into
        // a freshly built object.
        this.type = jceInputStream.read(this.type, 4, false);
    }
}
