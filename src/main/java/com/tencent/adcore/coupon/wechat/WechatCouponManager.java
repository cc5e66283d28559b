/*
 * Sends a request to add coupon cards to the WeChat card package through the shared IWXAPI and
 * delivers the result to a one-shot callback. sendCouponReq validates the card list and WeChat's
 * availability, answering failures at once with a locally built response carrying an error string.
 * When those checks pass, it stores the callback before sending. WeChat's reply later reaches
 * handleIntent, which passes the first card-package response to the stored callback and then
 * clears it. Only one request's callback is held at a time.
 */
package com.tencent.adcore.coupon.wechat;

import android.content.Intent;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.wechat.WechatManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;

public class WechatCouponManager {
    private static final String TAG = "WechatCouponManager";
    private static WechatCouponManager instance = null;
    private WechatCouponCallback couponCallback;
    private WechatCouponEventListener wechatCouponEventListener;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls do not
     * create two.
     */
    public static synchronized WechatCouponManager getInstance() {
        if (instance == null) {
            instance = new WechatCouponManager();
        }
        return instance;
    }

    private WechatCouponManager() {
    }

    /**
     * Returns the API's own result when the API exists, and false otherwise.
     */
    public boolean handleIntent(Intent intent) {
        IWXAPI iwxapi = WechatManager.getInstance().getWxApi();
        SLog.d(TAG, "handleIntent, api: " + iwxapi);
        if (iwxapi != null) {
            return iwxapi.handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq req) {
                    // do nothing
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    LogStringUtil.logAppendedDebug(new StringBuilder().append("handleIntent, onResp, baseResp: ")
                            .append(baseResp).append(", errCode: ").append(baseResp.errCode)
                            .append(", errStr: ").append(baseResp.errStr).append(", transaction: ")
                            .append(baseResp.transaction).append(", openId: "), baseResp.openId, TAG);

                    // The callback is cleared after one delivery, so a repeated response reaches
                    // no one until the next sendCouponReq stores a new callback.
                    if (baseResp instanceof AddCardToWXCardPackage.Resp && couponCallback != null) {
                        couponCallback.onCallback((AddCardToWXCardPackage.Resp) baseResp);
                        couponCallback = null;
                    }
                }
            });
        }
        return false;
    }

    /**
     * Returns false, with the callback told why, for an empty or null list, WeChat not installed,
     * or an unsupported API version. Otherwise returns what sendReq reports.
     */
    public boolean sendCouponReq(List<AddCardToWXCardPackage.WXCardItem> cardArrary, WechatCouponCallback couponCallback) {
        if (cardArrary == null || cardArrary.size() < 1) {
            if (couponCallback != null) {
                couponCallback.onCallback(new CustomBaseResp(CustomBaseResp.TYPE_NO_CARDS_LIST));
            }

            return false;
        }
        // 判断是否下载微信
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            if (couponCallback != null) {
                couponCallback.onCallback(new CustomBaseResp(CustomBaseResp.TYPE_WX_NOT_INSTALLED));
            }

            return false;
        }

        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            if (couponCallback != null) {
                couponCallback.onCallback(new CustomBaseResp(CustomBaseResp.TYPE_WX_API_NOT_SUPPORTED));
            }

            return false;
        }
        // Stored only after validation, so early failures never overwrite a pending callback. A
        // successful call does replace any earlier pending one.
        this.couponCallback = couponCallback;

        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        req.cardArrary = cardArrary;
        boolean result = WechatManager.getInstance().getWxApi().sendReq(req);
        if (result) {
            // The event listener is told only when sendReq reports the request was sent.
            if (wechatCouponEventListener != null) {
                wechatCouponEventListener.onJumpToWechat();
            }
        }

        return result;
    }

    public void setWechatCouponEventListener(WechatCouponEventListener wechatCouponEventListener) {
        this.wechatCouponEventListener = wechatCouponEventListener;
    }

    /**
     * 添加卡券到微信卡包之后的回调接口
     */
    public interface WechatCouponCallback {
        public void onCallback(AddCardToWXCardPackage.Resp resp);
    }

    public interface WechatCouponEventListener {
        void onJumpToWechat();
    }

    /**
     * A response built locally for failures found before any request is sent. Only errStr is set
     * from the type, and an unknown type leaves it unset.
     */
    private static class CustomBaseResp extends AddCardToWXCardPackage.Resp {
        private static final int TYPE_WX_NOT_INSTALLED = -136;
        private static final int TYPE_WX_API_NOT_SUPPORTED = -137;
        private static final int TYPE_NO_CARDS_LIST = -300;

        private CustomBaseResp(int type) {
            super();

            if (type == TYPE_WX_NOT_INSTALLED) {
                this.errStr = "Weixin is not installed.";
            } else if (type == TYPE_WX_API_NOT_SUPPORTED) {
                this.errStr = "Weixin api is not supported.";
            } else if (type == TYPE_NO_CARDS_LIST) {
                this.errStr = "Weixin cards list is empty.";
            }
        }

        @Override
        public int getType() {
            return -5;
        }

        @Override
        public boolean checkArgs() {
            // Reports its arguments as invalid in every case.
            return false;
        }

    }
}
