/*
 * Connects the app's add-coupon flow to the WeChat Open SDK card-package request and routes the
 * reply back to the caller. The JSONArray overload of sendCouponReq turns JSON entries into card
 * items. The list overload then checks the card list, whether WeChat is installed and whether its
 * API is supported, stores the callback, and sends the request through the API handle shared by
 * WechatManager. When WeChat replies, handleIntent passes the intent to the SDK. An add-card
 * response is converted to WechatCouponResp and given to the stored callback, which is then
 * cleared. Only one pending callback is kept, so a new request replaces an unanswered one.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.content.Intent;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qqlive.qadcore.wechatcommon.AdWXCardItem;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponResp;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WechatCouponManager {

    private static final String TAG = "WechatCouponManager";

    /**
     * Set only after every pre-send check passes, and cleared after the first add-card response,
     * so a later response cannot call the same callback twice.
     */
    private WechatCouponCallback couponCallback;

    /**
     * Told only when sendReq reports that the request was handed to WeChat.
     */
    private WechatCouponEventListener wechatCouponEventListener;

    /**
     * Synchronized, so two threads making the first call concurrently cannot create two instances.
     */
    public static synchronized WechatCouponManager getInstance() {
        if (instance == null) {
            instance = new WechatCouponManager();
        }
        return instance;
    }

    private static WechatCouponManager instance;


    private WechatCouponManager() {
    }

    /**
     * Returns false when the shared API handle is null, which happens while no app id or context
     * is available. Otherwise it returns the SDK's own answer for the intent, and any response is
     * dispatched to onResp below.
     */
    public boolean handleIntent(Intent intent) {
        IWXAPI api = WechatManager.getInstance().getWxApi();

        QAdLog.d(TAG, "handleIntent, api: " + api);
        if (api != null) {
            return api.handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(final BaseResp baseResp) {
                    LogStringUtil.logAppendedQAdDebug(new StringBuilder().append("handleIntent, onResp, baseResp: ").
                            append(baseResp)
                            .append(", errCode: ").append(baseResp.errCode)
                            .append(", errStr: ").append(baseResp.errStr)
                            .append(", transaction: ").append(baseResp.transaction)
                            .append(", openId: "), baseResp.openId, TAG);
                    // Other response types are only logged, and the pending callback stays stored.
                    if (baseResp instanceof AddCardToWXCardPackage.Resp) {
                        if (couponCallback != null) {
                            couponCallback.onCallback(convert((AddCardToWXCardPackage.Resp) baseResp));
                            couponCallback = null;
                        }
                    }
                }
            });
        }
        return false;
    }

    /**
     * Copies the error code, error string and each card's id, state and extension message into the
     * app's own types. When Utils.isEmpty reports the SDK list empty, the result carries only the
     * code and string.
     */
    private WechatCouponResp convert(AddCardToWXCardPackage.Resp resp) {
        WechatCouponResp couponResp = new WechatCouponResp();
        couponResp.errCode = resp.errCode;
        couponResp.errStr = resp.errStr;
        List<AddCardToWXCardPackage.WXCardItem> cards = resp.cardArrary;
        if (!Utils.isEmpty(cards)) {
            for (AddCardToWXCardPackage.WXCardItem card : cards) {
                AdWXCardItem item = new AdWXCardItem();
                item.cardExtMsg = card.cardExtMsg;
                item.cardId = card.cardId;
                item.cardState = card.cardState;
                couponResp.cardArrary.add(item);
            }
        }
        return couponResp;
    }


    /**
     * Entries with an empty card_id are skipped. An entry missing signature, timestamp or
     * nonce_str throws inside the try, is logged and dropped, and the loop goes on. For example,
     * [{card_id:"a", signature, timestamp, nonce_str}, {card_id:""}] yields one card. If no card
     * survives, this returns false without invoking the callback, unlike the list overload, which
     * reports -300.
     */
    public boolean sendCouponReq(JSONArray coupon, WechatCouponCallback couponCallback) {
        List<AddCardToWXCardPackage.WXCardItem> cards = new ArrayList<>();
        for (int i = 0; i < coupon.length(); i++) {
            try {
                JSONObject json = coupon.getJSONObject(i);
                AddCardToWXCardPackage.WXCardItem card = new AddCardToWXCardPackage.WXCardItem();

                card.cardId = json.optString("card_id");
                if (TextUtils.isEmpty(card.cardId)) {
                    continue;
                }

                // The extension message is the three signing fields serialized as one JSON object
                // string.
                JSONObject cardExtJson = new JSONObject();
                cardExtJson.put("signature", json.getString("signature"));
                cardExtJson.put("timestamp", json.getString("timestamp"));
                cardExtJson.put("nonce_str", json.getString("nonce_str"));
                card.cardExtMsg = cardExtJson.toString();
                cards.add(card);
            } catch (Exception e) {
                LogStringUtil.logQAdException(e, LogStringUtil.newBuilderWithString("openWxByCardIds, convert WXCardItem error."), TAG);
            }
        }
        if (cards.size() > 0) {
            QAdLog.d(TAG, LogStringUtil.newBuilderWithString("sendCouponReq, cards length: ").append(cards.size()).toString());
            return sendCouponReq(cards, couponCallback);
        }
        return false;
    }

    /**
     * 打开微信优惠券
     *
     * @param cards         卡牌列表
     * @param couponCallback 回调
     * @return true表示够调用成功，false表示失败
     */
    public boolean sendCouponReq(List<AddCardToWXCardPackage.WXCardItem> cards, WechatCouponCallback couponCallback) {
        // The checks run in this order: empty list (-300), WeChat not installed (-136), API not
        // supported (-137). Each failure reports its code and returns false without storing the
        // callback.
        if (cards == null || cards.size() < 1) {
            if (couponCallback != null) {
                couponCallback.onCallback(new WechatCouponResp(-300));
            }
            return false;
        }
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            if (couponCallback != null) {
                couponCallback.onCallback(new WechatCouponResp(-136));
            }
            return false;
        }
        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            if (couponCallback != null) {
                couponCallback.onCallback(new WechatCouponResp(-137));
            }
            return false;
        }

        // Stored before sendReq so that a response arriving later through handleIntent finds it.
        // It stays stored even when sendReq returns false.
        this.couponCallback = couponCallback;
        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        req.cardArrary = cards;
        boolean result = WechatManager.getInstance().getWxApi().sendReq(req);
        if(result) {
            if(wechatCouponEventListener != null) {
                wechatCouponEventListener.onJumpToWechat();
            }
        }
        return result;
    }

    public void setWechatCouponEventListener(WechatCouponEventListener wechatCouponEventListener) {
        this.wechatCouponEventListener = wechatCouponEventListener;
    }

    public interface WechatCouponEventListener {
        void onJumpToWechat();
    }
}
