/*
 * Request carrying two optional identifier strings as JCE tags 0 and 1. Unlike the other requests
 * here, neither tag is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPosterShareConfigRequest extends JceStruct {

    public String cid = "";

    public String vid = "";

    public GetPosterShareConfigRequest() {
    }

    public GetPosterShareConfigRequest(String cid, String vid) {
        this.cid = cid;
        this.vid = vid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null cid or vid omits its tag, so an encoded request may contain no fields at all.
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are read with required set to false, matching writeTo, which may skip either
        // one.
        this.cid = jceInputStream.readString(0, false);
        this.vid = jceInputStream.readString(1, false);
    }
}
