/*
 * Request for a page of recommended stars, encoding pageContext at tag 0 and type at tag 1.
 * readFrom reads the same tags back, both as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRecommendStarsRequest extends JceStruct {
    public String pageContext = "";
    public int type = 0;

    public FanTuanRecommendStarsRequest() {
    }

    public FanTuanRecommendStarsRequest(String pageContext, int type) {
        this.pageContext = pageContext;
        this.type = type;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
        jceOutputStream.write(this.type, 1);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
        // An absent tag 1 keeps the current type, which is 0 for a fresh instance.
        this.type = jceInputStream.read(this.type, 1, false);
    }
}
