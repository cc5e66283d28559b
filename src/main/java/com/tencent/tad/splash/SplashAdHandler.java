/*
 * Runs SplashAdView's state machine on the handler's thread, reacting to the codes SplashAdView
 * defines as MSG_* constants. Video callbacks and the image loader post codes 2–5 here, while
 * dismiss and recycle arrive as delayed codes 1 and 6. The numeric cases must match those
 * constants.
 */
package com.tencent.tad.splash;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.tad.report.Dp3FillItem;
import com.tencent.tad.report.TadPing;

class SplashAdHandler extends Handler {
    final SplashAdView splashAdView;

    SplashAdHandler(SplashAdView view) {
        splashAdView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 1: // MSG_DISMISS
                splashAdView.onAdPlayEnd();
                break;
            case 3: // MSG_VIDEO_START
                TadPing.recordDp3FillItem(splashAdView.mAd.getOrder(),
                        953);
                // The video's time life may raise the dismiss delay and show skip. The dismiss is
                // then rescheduled at that delay plus 2000 ms, e.g. 5000 + 2000 = 7000 ms, which
                // ends the ad even if no completion arrives.
                splashAdView.showSkipAndGetTime(splashAdView.mAd.getVideoTimelife());
                splashAdView.showClickableCover();
                splashAdView.registerReceiver();
                splashAdView.mHandler.removeMessages(1);
                splashAdView.mHandler.sendEmptyMessageDelayed(1, splashAdView.mStartHomeTaskDelay + 2000);
                break;
            case 4: // MSG_VIDEO_COMPLETE
                // Once the ad has ended, a completion must not schedule another dismiss.
                if (!splashAdView.recycled) {
                    splashAdView.mHandler.removeMessages(1);
                    splashAdView.mHandler.sendEmptyMessageDelayed(1, 200);
                }
                break;
            case 5: // MSG_VIDEO_ERROR
                splashAdView.mAd.addDp3Item(
                        new Dp3FillItem(splashAdView.mAd.getOrder(), 952));
                // On a video error the receivers and video views are dropped and the picture ad is
                // shown instead.
                splashAdView.unregisterReceiver();
                splashAdView.removeAllViews();
                splashAdView.showSplashPic();
                break;
            case 2: // MSG_SHOW_BM
                // A null result from ResourceLoadThread ends the splash at once.
                if (msg.obj instanceof Bitmap) {
                    splashAdView.showSplashAd((Bitmap) msg.obj);
                } else {
                    splashAdView.onAdPlayEnd();
                }
                break;
            case 6: // MSG_RECYCLE
                splashAdView.recycle();
                break;
            default:
                break;
        }
    }
}
