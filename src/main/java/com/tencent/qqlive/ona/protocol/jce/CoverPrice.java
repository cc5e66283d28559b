/*
 * Carries four integer prices, serialized as JCE tags 0 to 3. writeTo always writes all four
 * values. readFrom treats each tag as optional and keeps the current value when it is absent, so
 * reading an empty stream into a fresh instance gives all zeros.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverPrice extends JceStruct {
    public int ordinaryIapPrice;
    public int ordinaryPrice;
    public int vipIapPrice;
    public int vipPrice;

    public CoverPrice() {
        this.ordinaryPrice = 0;
        this.vipPrice = 0;
        this.ordinaryIapPrice = 0;
        this.vipIapPrice = 0;
    }

    /**
     * Parameters come in tag order: ordinaryPrice is tag 0, vipPrice 1, ordinaryIapPrice 2 and
     * vipIapPrice 3. The field declarations above list them in a different order.
     */
    public CoverPrice(int ordinaryPrice, int vipPrice, int ordinaryIapPrice, int vipIapPrice) {
        this.ordinaryPrice = 0;
        this.vipPrice = 0;
        this.ordinaryIapPrice = 0;
        this.vipIapPrice = 0;
        this.ordinaryPrice = ordinaryPrice;
        this.vipPrice = vipPrice;
        this.ordinaryIapPrice = ordinaryIapPrice;
        this.vipIapPrice = vipIapPrice;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ordinaryPrice, 0);
        jceOutputStream.write(this.vipPrice, 1);
        jceOutputStream.write(this.ordinaryIapPrice, 2);
        jceOutputStream.write(this.vipIapPrice, 3);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field itself as fallback. For example, reading a stream that lacks
        // tag 1 into an instance already holding vipPrice 500 keeps 500.
        this.ordinaryPrice = jceInputStream.read(this.ordinaryPrice, 0, false);
        this.vipPrice = jceInputStream.read(this.vipPrice, 1, false);
        this.ordinaryIapPrice = jceInputStream.read(this.ordinaryIapPrice, 2, false);
        this.vipIapPrice = jceInputStream.read(this.vipIapPrice, 3, false);
    }
}
