/*
 * Loads the splash image off the main thread. It fetches the bitmap for resUrl from
 * TadImageManager's cache, puts the result (null when absent) into the message's obj and sends the
 * message to its target handler, where a non-Bitmap result ends the ad.
 */
package com.tencent.tad.splash;

import android.graphics.Bitmap;
import android.os.Message;

import com.tencent.tad.fodder.TadImageManager;

/**
 * @param resUrl 图片URL
 * @param msg 获取结果消息
 *
 */
class ResourceLoadThread extends Thread {
    final SplashAdView splashAdView;

    final String resUrl;

    final Message msg;

    ResourceLoadThread(SplashAdView v, String resUrl, Message msg) {
        splashAdView = v;
        this.resUrl = resUrl;
        this.msg = msg;
    }

    public void run() {
        Bitmap bitmap = TadImageManager.get().getCacheFile(resUrl);
        msg.obj = bitmap;
        msg.sendToTarget();
    }
}
