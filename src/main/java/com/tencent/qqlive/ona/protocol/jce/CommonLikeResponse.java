/*
 * Like response with an error code at JCE tag 0 and optional like details at tag 1, which writeTo
 * omits when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonLikeResponse extends JceStruct {
    /**
     * Shared LikeInfo prototype that fixes the struct type decoded for tag 1.
     */
    static LikeInfo cache_likeInfo = new LikeInfo();
    public int errCode = 0;
    public LikeInfo likeInfo = null;

    public CommonLikeResponse(int errCode, LikeInfo likeInfo) {
        this.errCode = errCode;
        this.likeInfo = likeInfo;
    }

    public CommonLikeResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.likeInfo != null) {
            jceOutputStream.write(this.likeInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Only errCode is mandatory, so a response lacking tag 1 still decodes.
        this.likeInfo = (LikeInfo) jceInputStream.read(cache_likeInfo, 1, false);
    }
}
