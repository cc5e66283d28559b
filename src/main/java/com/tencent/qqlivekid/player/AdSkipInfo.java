package com.tencent.qqlivekid.player;

/**
 * Immutable: both values are fixed in the constructor and only read afterwards.
 */
public class AdSkipInfo {
   private final boolean isCopyRightForWarner; //当前是否是华纳片子
    private final String cid;

    public AdSkipInfo(boolean isCopyRightForWarner, String cid) {
        this.isCopyRightForWarner = isCopyRightForWarner;
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public boolean isCopyRightForWarner() {
        return isCopyRightForWarner;
    }
}
