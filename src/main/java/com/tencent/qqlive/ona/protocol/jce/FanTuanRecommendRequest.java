/*
 * Carries only a paging context string for a recommendation request, written under JCE tag 0 when
 * non-null and read back as optional, so an absent tag yields null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRecommendRequest extends JceStruct {
    public String pageContext = "";

    public FanTuanRecommendRequest() {
    }

    public FanTuanRecommendRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }
}
