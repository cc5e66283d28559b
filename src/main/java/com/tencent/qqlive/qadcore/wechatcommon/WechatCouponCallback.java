package com.tencent.qqlive.qadcore.wechatcommon;

/**
 * Told the answer of WeChat to adding coupons.
 */
public interface WechatCouponCallback {
    void onCallback(WechatCouponResp resp);
}
