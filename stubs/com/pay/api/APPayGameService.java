// Stand-in for the game payment SDK (com.pay), which is not in the tree: a billing stand-in that
// takes no payment and answers every purchase as not paid.
package com.pay.api;

import android.os.Handler;
import android.os.Looper;

public final class APPayGameService {
    private static IAPPayGameServiceCallBack sDelegate;

    private APPayGameService() {
    }

    public static void SetDelegate(IAPPayGameServiceCallBack delegate) {
        sDelegate = delegate;
    }

    public static void LaunchSaveGoodsView(String openId, String openKey, String sessionId, String sessionType,
                                           String zoneId, String pf, String pfKey, String productId, int resId) {
        final IAPPayGameServiceCallBack delegate = sDelegate;
        if (delegate == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.PayGameServiceCallBack(-1, "payment is not available");
            }
        });
    }
}
