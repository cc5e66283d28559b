/*
 * Holds one entry of an order index: a required int viewType at tag 0 and an optional orderId
 * string at tag 1. AdInsideOrderAbstract decodes lists of these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideOrderIndexItem extends JceStruct {
    static int cache_viewType;
    public String orderId = "";
    public int viewType = 0;

    public AdInsideOrderIndexItem() {
    }

    public AdInsideOrderIndexItem(int viewType, String orderId) {
        this.viewType = viewType;
        this.orderId = orderId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a missing view type makes decoding fail instead of keeping 0.
        this.viewType = jceInputStream.read(this.viewType, 0, true);
        this.orderId = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.viewType, 0);
        // A null orderId writes nothing for tag 1, which the reader accepts because that tag is
        // optional.
        if (this.orderId != null) {
            jceOutputStream.write(this.orderId, 1);
        }
    }
}
