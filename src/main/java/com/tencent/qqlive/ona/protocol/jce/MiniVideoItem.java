/*
 * Pairs a mini video's display data with optional fan group data at tags 0 and 1; tag 0 is
 * mandatory when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniVideoItem extends JceStruct {

    /**
     * Shared prototypes that tell the input stream which struct type to decode at tags 0 and 1.
     */
    static MiniVideoUIData cache_uiItemData = new MiniVideoUIData();
    static FanTuanData cache_fanTuanData = new FanTuanData();

    public MiniVideoUIData uiItemData = null;
    public FanTuanData fanTuanData = null;

    public MiniVideoItem() {
    }

    public MiniVideoItem(MiniVideoUIData uiItemData, FanTuanData fanTuanData) {
        this.uiItemData = uiItemData;
        this.fanTuanData = fanTuanData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // uiItemData is written without a null check because readFrom requires tag 0, so it must
        // be set before encoding; fanTuanData is optional and skipped when null.
        jceOutputStream.write(uiItemData, 0);
        if (null != fanTuanData) {
            jceOutputStream.write(fanTuanData, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        uiItemData = (MiniVideoUIData) jceInputStream.read(cache_uiItemData, 0, true);
        fanTuanData = (FanTuanData) jceInputStream.read(cache_fanTuanData, 1, false);
    }
}
