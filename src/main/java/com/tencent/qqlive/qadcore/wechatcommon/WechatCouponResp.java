package com.tencent.qqlive.qadcore.wechatcommon;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of WeChat to adding coupons: the error code (0 success), its message and the cards.
 */
public class WechatCouponResp {
    public int errCode;
    public String errStr;
    public List<AdWXCardItem> cardArrary = new ArrayList<>();

    public WechatCouponResp() {
    }

    public WechatCouponResp(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        return "WechatCouponResp{errCode=" + errCode + ", errStr=" + errStr + ", cards=" + cardArrary.size() + "}";
    }
}
