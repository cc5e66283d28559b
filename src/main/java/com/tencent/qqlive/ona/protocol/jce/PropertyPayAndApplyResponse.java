/*
 * Carries the server's reply to a property purchase as a JCE struct: an error code and message, an
 * optional gift item, the product type and a fan rank. writeTo and readFrom map the fields to tags
 * 0 through 4 in the same order, so a tag changed in one method must be changed in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 表情分享返回赠送的礼物信息
 */
public final class PropertyPayAndApplyResponse extends JceStruct {

    /**
     * Shared template passed to read for tag 2. No instance assigns to it.
     */
    static LiveGiftItem cache_giftItem = new LiveGiftItem();
    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * errCode!=0时错误提示
     */
    public String msg = "";
    /**
     * 支付成功时返回赠送的礼物信息
     */
    public LiveGiftItem giftItem = null;
    /**
     * giftItem返回时，返回购买的产品类型
     */
    public int productType = 0;
    /**
     * 返回粉丝排名
     */
    public long rank = 0;

    public PropertyPayAndApplyResponse() {

    }

    public PropertyPayAndApplyResponse(int errCode, String msg, LiveGiftItem giftItem, int productType, long rank) {
        this.errCode = errCode;
        this.msg = msg;
        this.giftItem = giftItem;
        this.productType = productType;
        this.rank = rank;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.msg != null) {
            jceOutputStream.write(this.msg, 1);
        }
        if (this.giftItem != null) {
            jceOutputStream.write(this.giftItem, 2);
        }
        jceOutputStream.write(this.productType, 3);
        jceOutputStream.write(this.rank, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required, so a packet without the error code is rejected here, while tags
        // 1 to 4 may be absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.msg = jceInputStream.readString(1, false);
        this.giftItem = (LiveGiftItem) jceInputStream.read(cache_giftItem, 2, false);
        this.productType = jceInputStream.read(this.productType, 3, false);
        this.rank = jceInputStream.read(this.rank, 4, false);
    }
}
