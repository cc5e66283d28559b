/*
 * Holds a request made of three id strings on JCE tags 0 to 2, each one optional in both
 * directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoDownloadInfoRequest extends JceStruct {
    public String lid = "";
    public String cid = "";
    public String vid = "";

    public GetVideoDownloadInfoRequest() {
    }

    public GetVideoDownloadInfoRequest(String lid, String cid, String vid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }

    /**
     * A null id produces no tag in the stream. With all three null, nothing is written.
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
    }

    public void readFrom(JceInputStream jceInputStream) {
        // None of the tags are required here, so an empty stream decodes without error.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }
}
