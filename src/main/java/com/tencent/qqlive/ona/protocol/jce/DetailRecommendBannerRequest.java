/*
 * Encodes a banner lookup request made of three optional strings, lid, cid and vid, under JCE tags
 * 0, 1 and 2. writeTo skips any string that is null, and readFrom reads each tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailRecommendBannerRequest extends JceStruct {
    public String cid = "";
    public String lid = "";
    public String vid = "";

    public DetailRecommendBannerRequest() {
    }

    /**
     * Parameters follow tag order (lid 0, cid 1, vid 2) rather than the order the fields are
     * declared in.
     */
    public DetailRecommendBannerRequest(String lid, String cid, String vid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.lid != null) {
            _os.write(this.lid, 0);
        }
        if (this.cid != null) {
            _os.write(this.cid, 1);
        }
        if (this.vid != null) {
            _os.write(this.vid, 2);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.lid = _is.readString(0, false);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
    }
}
