// Stand-in for the Midas payment SDK (com.tencent.midas), which is not in the tree: a billing
// stand-in that takes no payment and answers every purchase as not paid.
package com.tencent.midas.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.midas.api.request.APMidasBaseRequest;

public final class APMidasPayAPI {
    private static final String TAG = "APMidasPayAPI";
    private static String sEnv = "release";
    private static boolean sLogEnable;

    private APMidasPayAPI() {
    }

    public static void setEnv(String env) {
        sEnv = env;
    }

    public static String getEnv() {
        return sEnv;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void init(Context context, APMidasBaseRequest request) {
        if (sLogEnable) {
            Log.i(TAG, "init env=" + sEnv + " offerId=" + (request == null ? null : request.offerId));
        }
    }

    /** No payment can be made here: the callback hears, on the main thread, that nothing was paid. */
    public static void launchPay(Activity activity, APMidasBaseRequest request, final IAPMidasPayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                APMidasResponse response = new APMidasResponse();
                response.resultMsg = "payment is not available";
                callBack.MidasPayCallBack(response);
            }
        });
    }
}
