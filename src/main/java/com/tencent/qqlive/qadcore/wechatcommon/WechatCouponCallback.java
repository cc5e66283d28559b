package com.tencent.qqlive.qadcore.wechatcommon;

public interface WechatCouponCallback {
}
