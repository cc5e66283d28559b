/*
 * Carries a flow type, a flow subtype and a userMob string as JCE tags 0, 1 and 2, all read back
 * as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdFreeFlowItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdFreeFlowItem extends JceStruct {
    public int flowType = 0;
    public int flowSubType = 0;
    public String userMob = "";

    public AdFreeFlowItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both ints are written even when zero; userMob is omitted when null.
        _os.write(this.flowType, 0);
        _os.write(this.flowSubType, 1);
        if (this.userMob != null) {
            _os.write(this.userMob, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.flowType = _is.read(this.flowType, 0, false);
        this.flowSubType = _is.read(this.flowSubType, 1, false);
        this.userMob = _is.readString(2, false);
    }
}
