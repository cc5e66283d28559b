/*
 * Ends the splash when the skip button is tapped. It clears isNormalFinish so onAdPlayEnd skips
 * its normal-finish record, records fill item 954, ends the ad and reports a skip event.
 */
package com.tencent.tad.splash;

import android.view.View;

import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.tad.report.TadPing;

class SkipClickListener implements View.OnClickListener {
    final SplashAdView splashAdView;

    SkipClickListener(SplashAdView v) {
        splashAdView = v;
    }

    @Override
    public void onClick(View v) {
        splashAdView.isNormalFinish = false;
        TadPing.recordDp3FillItem(splashAdView.mAd.getOrder(), 954);
        splashAdView.onAdPlayEnd();
        ReportManager.report("video_jce_splash_skip");
    }
}
