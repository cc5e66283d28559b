/*
 * Pairs an order source type with an ad id string and encodes them under JCE tags 0 and 1. It
 * serves as the element type of the id list in the realtime poll response.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdUID extends JceStruct {

    /**
     * 广告订单来源类型
     */
    public int orderSourceType;

    /**
     * 广告对应的UID
     */
    public String uoid;

    public SplashAdUID() {
        this.orderSourceType = 0;
        this.uoid = "";
    }

    public SplashAdUID(int orderSourceType, String uoid) {
        this.orderSourceType = orderSourceType;
        this.uoid = uoid;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderSourceType = jceInputStream.read(this.orderSourceType, 0, false);
        this.uoid = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.orderSourceType, 0);
        // A null uoid leaves tag 1 out. The default constructor sets it to an empty string, so it
        // is written unless cleared.
        if (this.uoid != null) {
            jceOutputStream.write(this.uoid, 1);
        }
    }
}
