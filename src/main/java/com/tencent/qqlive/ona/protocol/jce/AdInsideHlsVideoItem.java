/*
 * Carries just an order item at tag 0. readFrom decodes it as optional, and writeTo emits it only
 * when it is set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideHlsVideoItem extends JceStruct {
    /**
     * Static type template for decoding tag 0, shared across all instances.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    public AdOrderItem orderItem = null;

    public AdInsideHlsVideoItem() {
    }

    public AdInsideHlsVideoItem(AdOrderItem adOrderItem) {
        this.orderItem = adOrderItem;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
    }
}
