/*
 * Holds the reply to a circle message publish and converts it to and from JCE tagged binary.
 * errCode (tag 0) is the only field required when reading. The feed struct, seq and shareCircleUrl
 * are optional and are written only when non-null. shareErrCode is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePubMsgResponse extends JceStruct {
    public int errCode;
    public CirclePrimaryFeed feed;

    /**
     * feed starts as null, so a fresh response writes no tag 1.
     */
    public CirclePubMsgResponse() {
        this.errCode = 0;
        this.feed = null;
        this.seq = "";
        this.shareErrCode = 0;
        this.shareCircleUrl = "";
    }

    public String seq;
    public int shareErrCode;
    public String shareCircleUrl;

    public CirclePubMsgResponse(int errCode, CirclePrimaryFeed feed, String seq, int shareErrCode, String shareCircleUrl) {
        this.errCode = 0;
        this.feed = null;
        this.seq = "";
        this.shareErrCode = 0;
        this.shareCircleUrl = "";
        this.errCode = errCode;
        this.feed = feed;
        this.seq = seq;
        this.shareErrCode = shareErrCode;
        this.shareCircleUrl = shareCircleUrl;
    }

    public void writeTo(JceOutputStream ajce) {
        // errCode is written with no condition to match the required read of tag 0.
        ajce.write(this.errCode, 0);
        if (this.feed != null) {
            ajce.write(this.feed, 1);
        }
        if (this.seq != null) {
            ajce.write(this.seq, 2);
        }
        ajce.write(this.shareErrCode, 3);
        if (this.shareCircleUrl != null) {
            ajce.write(this.shareCircleUrl, 4);
        }
    }

    /**
     * A shared prototype that tells the decoder to build a CirclePrimaryFeed for tag 1.
     */
    static CirclePrimaryFeed cache_feed;

    static {
        cache_feed = new CirclePrimaryFeed();
    }

    public void readFrom(JceInputStream jce) {
        this.errCode = jce.read(this.errCode, 0, true);
        this.feed = (CirclePrimaryFeed) jce.read((JceStruct) CirclePubMsgResponse.cache_feed, 1, false);
        this.seq = jce.readString(2, false);
        this.shareErrCode = jce.read(this.shareErrCode, 3, false);
        this.shareCircleUrl = jce.readString(4, false);
    }
}
