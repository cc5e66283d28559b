package com.tencent.qqlive.qadcore.wechatcommon;

/**
 * A card (coupon) that WeChat added to the user's card package: its id, state (1 added) and extra
 * message.
 */
public class AdWXCardItem {
    public String cardId;
    public int cardState;
    public String cardExtMsg;
}
