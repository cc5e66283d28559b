/*
 * Carries the lid, cid and vid strings plus an int type under JCE tags 0 to 3, all optional on
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightRequest extends JceStruct {
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int type = 0;

    public CheckDownloadCopyrightRequest() {
    }

    public CheckDownloadCopyrightRequest(String lid, String cid, String vid, int type) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
    }

    /**
     * Strings are written only when non-null, so a null field produces no tag and the peer sees it
     * as absent. The type at tag 3 is always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        jceOutputStream.write(this.type, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        // type keeps its current value, 0 on a fresh instance, when tag 3 is missing.
        this.type = jceInputStream.read(this.type, 3, false);
    }
}
