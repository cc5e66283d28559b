/*
 * Couples an optional video record with an optional key string, serialized as Jce tags 0 and 1.
 * Both are optional on read, and each is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanFeedSource extends JceStruct {
    /**
     * Shared template from which the decoder learns to build a BasicVideoInfo for tag 0.
     */
    static BasicVideoInfo cache_FtVideoInfo = new BasicVideoInfo();
    public String attentKey = "";
    public BasicVideoInfo FtVideoInfo = null;

    public FanTuanFeedSource() {
    }

    /**
     * The parameter named videoInfo fills the FtVideoInfo field.
     */
    public FanTuanFeedSource(BasicVideoInfo videoInfo, String attentKey) {
        this.FtVideoInfo = videoInfo;
        this.attentKey = attentKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.FtVideoInfo = (BasicVideoInfo) jceInputStream.read(cache_FtVideoInfo, 0, false);
        this.attentKey = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.FtVideoInfo != null) {
            jceOutputStream.write(this.FtVideoInfo, 0);
        }
        if (this.attentKey != null) {
            jceOutputStream.write(this.attentKey, 1);
        }
    }
}
