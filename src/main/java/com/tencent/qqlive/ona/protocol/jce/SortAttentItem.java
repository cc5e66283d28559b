/*
 * Pairs an int attention type and an id string with an optional VideoAttentItem under JCE tags 0
 * to 2. The first two are written unguarded and required on read. The item is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SortAttentItem extends JceStruct {
    static VideoAttentItem cache_stItem = new VideoAttentItem();
    public int iAttentType = 0;
    public String sRid = "";
    public VideoAttentItem stItem = null;

    public SortAttentItem(int iAttentType, String sRid, VideoAttentItem videoAttentItem) {
        this.iAttentType = iAttentType;
        this.sRid = sRid;
        this.stItem = videoAttentItem;
    }

    public SortAttentItem() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iAttentType, 0);
        jceOutputStream.write(this.sRid, 1);
        if (this.stItem != null) {
            jceOutputStream.write(this.stItem, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.iAttentType = jceInputStream.read(this.iAttentType, 0, true);
        this.sRid = jceInputStream.readString(1, true);
        // stItem decodes to null when tag 2 is absent, so callers must check it before use.
        this.stItem = (VideoAttentItem) jceInputStream.read(cache_stItem, 2, false);
    }
}
