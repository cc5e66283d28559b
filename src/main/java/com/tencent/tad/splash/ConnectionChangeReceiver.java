/*
 * Forwards connectivity changes to the splash H5 view. On each broadcast it reads the current
 * network status and passes it to SplashAdView's MraidAdView, doing nothing while that view is
 * absent; SplashAdView registers it when showing an H5 ad and unregisters it when the ad ends.
 */
package com.tencent.tad.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.adcore.utility.AdCoreSystemUtil;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    final SplashAdView splashAdView;

    public ConnectionChangeReceiver(SplashAdView v){
        splashAdView = v;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(splashAdView.mBaseMraidAdView != null){
            splashAdView.mBaseMraidAdView.onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(splashAdView.mContext));
        }
    }
}
