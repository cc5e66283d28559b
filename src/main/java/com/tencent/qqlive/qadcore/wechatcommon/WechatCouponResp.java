package com.tencent.qqlive.qadcore.wechatcommon;

public class WechatCouponResp {
}
