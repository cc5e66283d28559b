/*
 * Wraps a single optional order item at tag 0, so that it can be encoded and decoded as a JCE
 * struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideEmptyItem extends JceStruct {
    static AdOrderItem cache_orderItem = new AdOrderItem();
    public AdOrderItem orderItem = null;

    public AdInsideEmptyItem() {
    }

    public AdInsideEmptyItem(AdOrderItem adOrderItem) {
        this.orderItem = adOrderItem;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
    }

    /**
     * A null orderItem is not written, leaving an empty struct body. Decoding that body leaves the
     * field as the stream's result for a missing optional tag.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
    }
}
