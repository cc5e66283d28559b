/*
 * Schedules splash material loading and sends splash ad requests through static entry points.
 * loadSplashFodders posts to the UI thread with a delay, and that post starts one worker thread.
 * The worker first refreshes the image, video and H5 caches and then loads resources for the given
 * orders.
 */
package com.tencent.tads.manager;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.fodder.TadH5Manager;
import com.tencent.tads.fodder.TadImageManager;
import com.tencent.tads.fodder.TadVideoManager;
import com.tencent.tads.lview.SplashLview;

import java.util.ArrayList;

/**
 * 启动广开屏的适配方式的管理器，处理了开屏广告请求、资源下载。
 */
public class TadSplashExecutor {
    private static final String TAG = "TadSplashExecutor";

    /**
     * 查询开屏广告。
     */
    public static final int REQ_AD_TYPE_SPLASH = 1;
    /**
     * 查询信息流广告。
     */
    public static final int REQ_AD_TYPE_STREAM = 2;
    /**
     * 查询频道流广告。
     */
    public static final int REQ_AD_TYPE_CHANNEL = 3;

    /**
     * 加载多种类型的广告物料缓存。
     * 延迟 5 秒后在新线程中更新图片、视频、H5 物料缓存，再加载各类物料。
     * @param orderList 待加载的 {@link TadOrder} 列表
     */
    public static void loadSplashFodders(final ArrayList<TadOrder> orderList) {
        // The cache refresh runs even when the order list is null or empty; only the loading step
        // below is skipped.
        final Thread t = new Thread() {
            @Override
            public void run() {
                TadImageManager.get().updateCache();
                TadVideoManager.get().updateCache();
                TadH5Manager.get().updateCache();

                if (AdCoreUtils.isEmpty(orderList)) {
                    return;
                }

                SLog.d(TAG, "try to load:" + orderList);
                TadImageManager.get().loadResource(orderList);
                TadVideoManager.get().loadResource(orderList);
                TadH5Manager.get().loadResource(orderList);
            }
        };
        // The thread is created now but started only from the delayed UI-thread post, so each call
        // spawns its own thread.
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                t.start();
            }
        }, 5000);
    }

    /**
     * 发送请求查询开屏广告数据。
     */
    public static void requestSplashAd() {
        SLog.d(TAG, "requestSplashAd");
        // Builds a new request object with a fresh UUID on every call and sends it at once.
        new SplashLview(AdCoreUtils.getUUID(), REQ_AD_TYPE_STREAM, null).sendRequest();
    }
}
