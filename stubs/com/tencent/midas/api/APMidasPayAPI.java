// Stand-in for the Midas payment SDK (com.tencent.midas), which can't be had: a billing stand-in that
// answers unpaid. No payment is ever made, and pay pages are left to show their own alerts.
package com.tencent.midas.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.midas.api.request.APMidasBaseRequest;

public class APMidasPayAPI {
    private static final String TAG = "APMidasPayAPI";
    private static String sEnv = "release";
    private static boolean sLogEnable;
    private static APMidasBaseRequest sRequest;

    public static void setEnv(String env) {
        sEnv = env;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void init(Context context, APMidasBaseRequest request) {
        sRequest = request;
    }

    /**
     * Every payment ends unpaid: the callback hears an error with an unknown pay state.
     */
    public static void launchPay(Activity activity, APMidasBaseRequest request, IAPMidasPayCallBack callBack) {
        if (sLogEnable) {
            Log.i(TAG, "launchPay " + sEnv + " " + (request == null ? null : request.offerId) + ": unpaid");
        }
        if (callBack == null) {
            return;
        }
        if (request == null || request.openId == null || request.openId.isEmpty()) {
            callBack.MidasPayNeedLogin();
            return;
        }
        APMidasResponse response = new APMidasResponse();
        response.resultMsg = "payment unavailable";
        callBack.MidasPayCallBack(response);
    }

    public static void h5PayInit(Activity activity, android.webkit.WebView webView) {
    }

    public static void h5PayInitX5(Activity activity, com.tencent.smtt.sdk.WebView webView) {
    }

    /**
     * 0 would mean the alert was a pay command this SDK handled; no alert is handled here.
     */
    public static int h5PayHook(Activity activity, android.webkit.WebView webView, String url, String message,
            android.webkit.JsResult result) {
        return -1;
    }

    public static int h5PayHookX5(Activity activity, com.tencent.smtt.sdk.WebView webView, String url, String message,
            com.tencent.smtt.export.external.interfaces.JsResult result) {
        return -1;
    }

    public static void H5Release() {
        sRequest = null;
    }
}
