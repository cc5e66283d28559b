/*
 * Exposes payment-page calls to the H5 page and forwards most of them to a single listener held in
 * mOnWebInterfaceListenerForPay, which setOnWebInterfaceListenerForPay installs. Each
 * listener-backed method checks for null first, so calls made before a listener is set are
 * skipped. When that happens, replayVideo and resumePlayVideo still report success to the page,
 * and getVideoInfo replies with a default JSON. onVideoPayFinish does not use the listener; it
 * broadcasts through H5MessageHelper instead.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import com.tencent.qqlive.jsapi.api.JsApiMethod;
import com.tencent.qqlive.h5.H5MessageHelper;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForPay;

import org.json.JSONObject;

/**
 * 用于视频支付H5使用的API
 */
public class PayJsApi extends InteractJSApi {

    private static final String TAG = "PayJsApi";

    /**
     * May be null; every method below that uses it checks for null before calling it.
     */
    private OnWebInterfaceListenerForPay mOnWebInterfaceListenerForPay;

    @JsApiMethod
    public void hideBackButton(JSONObject params, JsCallback callback) {
    }

    /**
    * 设置webview的高度和宽度
     */
    @JsApiMethod
    public void setH5LayoutParams(JSONObject params, JsCallback callback) {
        // No callback is sent from this method in either branch, so the page gets no reply.
        if (mOnWebInterfaceListenerForPay != null) {
            mOnWebInterfaceListenerForPay.setH5LayoutParams(params);
        }
    }

    /**
     * 用于支付完成后通知视频页
     */
    @JsApiMethod
    public void onVideoPayFinish(JSONObject params, JsCallback callback) {
        // Forwards the page's params unchanged as a web-type pay finish, then reports success
        // without checking anything returned by the notify call.
        H5MessageHelper.notifyPayFinish(H5MessageHelper.PAY_TYPE_WEB, params);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void onPaySuccess(JSONObject params, JsCallback callback) {
    }

    @JsApiMethod
    public void onVipInfoChange(JSONObject params, JsCallback callback) {
    }

    @JsApiMethod
    public void onWebViewShow(JSONObject params, JsCallback callback) {
    }

    /**
     * 返回视频信息给前端
     */
    @JsApiMethod
    public void getVideoInfo(JsCallback callback) {
        // Default reply when no listener is set: errCode 0, an empty errMsg and an empty result
        // object, so the page still receives well-formed JSON.
        String videoInfo = "{\"errCode\":0, \"errMsg\":\"\", \"result\":{}}";
        if (mOnWebInterfaceListenerForPay != null) {
            // The listener's string replaces the default as-is and is passed straight to
            // callbackToH5.
            videoInfo = mOnWebInterfaceListenerForPay.getVideoInfo();
        }
        callbackToH5(callback, videoInfo);
    }

    /**
     * 重播当前视频
     */
    @JsApiMethod
    public void replayVideo(JsCallback callback) {
        if (mOnWebInterfaceListenerForPay != null) {
            mOnWebInterfaceListenerForPay.replayVideo();
        }
        // Success is reported even when no listener was set and nothing was replayed.
        callbackSuccessToH5(callback);
    }

    /**
     * 继续播放视频
     */
    @JsApiMethod
    public void resumePlayVideo(JsCallback callback) {
        if (mOnWebInterfaceListenerForPay != null) {
            mOnWebInterfaceListenerForPay.resumePlayVideo();
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void onDownloadStateChanged(JSONObject params, JsCallback callback) {
    }

    /**
     * Replaces any previous listener; passing null turns forwarding off.
     */
    public void setOnWebInterfaceListenerForPay(OnWebInterfaceListenerForPay listener) {
        mOnWebInterfaceListenerForPay = listener;
    }
}
