/*
 * Handles a tap on the splash ad's jump area and opens the ad's target in one of three ways,
 * chosen by the ad's open-scheme type. The first tap sets SplashAdView.isAdClicked and pings the
 * click; later taps do nothing.
 */
package com.tencent.tad.splash;

import android.view.View;

import com.tencent.adcore.utility.SLog;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.tad.report.TadPing;

class JumpLayoutClickListener implements View.OnClickListener {
    final SplashAdView splashAdView;

    final String jumpUrl;

    JumpLayoutClickListener(SplashAdView v, String url) {
        splashAdView = v;
        jumpUrl = url;
    }

    @Override
    public void onClick(View v) {
        if (!splashAdView.isAdClicked) {
            splashAdView.isAdClicked = true;
            TadPing.pingClick(splashAdView.mAd.getOrder());
            // Type 1 opens the video detail page for the ad's linked vid through ActionManager;
            // type 2 hands the same link to the ad service handler as an intent URI; any other
            // type opens jumpUrl as a landing page.
            if (splashAdView.mAd.getOpenSchemeType() == 1) {
                try{
                    splashAdView.onAdJump();
                    String url = splashAdView.mAd.getLinkToVid();
                    Action action = new Action();
                    action.url = "txvideo://v.qq.com/VideoDetailActivity?vid=" + url;
                    ActionManager.doAction(action, splashAdView.mContext);
                }catch (Throwable t){
                    SLog.e("Splash Click ERROR: " + t);
                }
                // The delayed MSG_DISMISS reaches onAdPlayEnd, so the splash still closes when
                // onAdJump did not get as far as marking it recycled; otherwise that call does
                // nothing.
                splashAdView.mHandler.sendEmptyMessageDelayed(1, 1000);
            } else if (splashAdView.mAd.getOpenSchemeType() == 2) {
                try{
                    splashAdView.onAdJump();
                    splashAdView.adServiceHandler.handleIntentUri(splashAdView.getContext(), splashAdView.mAd.getLinkToVid());
                }catch (Throwable t){
                    SLog.e("Splash Click ERROR: " + t);
                }
                splashAdView.mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                splashAdView.jumpToAdLandingPage(jumpUrl);
            }
        }
    }
}
