/*
 * Keeps one lazily created instance that drives a canvas ad component reached only by reflection
 * on a class loaded by name, so when that class is absent, calls just log errors. Construction
 * initialises the component with AdCoreUtils.CONTEXT. loadResource then queues per-order page
 * preloads on a cached thread pool. openCanvasLandingPage starts the canvas activity with the page
 * URL and order ids as extras, and caches the activity class in a static field of SplashManager.
 */
package com.tencent.tads.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.splash.SplashManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 画布广告相关逻辑的管理器
 *
 */

public class CanvasAdManager {
    private static final String TAG = "CanvasAdManager";

    /**
     * Calls the static setPagerPreInitBuffer(int) with the configured value. The null receiver
     * works only because the target is static, and any failure is logged and swallowed.
     */
    private void callCanvasPagerPreInitBuffer() {
        try {
            Class<?> lnManagerClass = Class.forName("com.tencent.ads.legonative.LNManager");
            Method preInitBufferMethod = lnManagerClass.getMethod("setPagerPreInitBuffer", int.class);
            ReflectMonitor.invoke(preInitBufferMethod, null, AdCoreConfig.getInstance().getCanvasPagerPreInitBuffer());
        } catch (Exception e) {
            SLog.e(TAG, "call canvas predownload error.", e);
        }
    }

    /**
     * Calls the static preload(String, int) for one URL, with the page count configured for the
     * splash key; on failure the URL is just not preloaded.
     */
    private void callCanvasPredownload(String url) {
        try {
            Class<?> lnManagerClass = Class.forName("com.tencent.ads.legonative.LNManager");
            Method preloadMethod = lnManagerClass.getMethod("preload", String.class, int.class);
            ReflectMonitor.invoke(preloadMethod, null, url, AdCoreConfig.getInstance().getCanvasPreloadPage("splash"));
        } catch (Exception e) {
            SLog.e(TAG, "call canvas predownload error.", e);
        }
    }

    /**
     * The holder is initialised on the first call, so the instance and its component init are
     * created once and lazily, with JVM class-initialisation locking making this thread-safe.
     */
    public static CanvasAdManager get() {
        return CanvasAdManagerHolder.INSTANCE;
    }

    /**
     * Catches Throwable, not Exception, so a missing class or a linkage error is logged instead of
     * breaking construction.
     */
    private void initLNManager(Context context) {
        try {
            Class<?> lnManagerClass = Class.forName("com.tencent.ads.legonative.LNManager");
            Method initMethod = lnManagerClass.getMethod("init", Context.class);
            ReflectMonitor.invoke(initMethod, null, context);
            SLog.e(TAG, "initLNManager success");
        } catch (Throwable e) {
            SLog.e(TAG, "initLNManager error: ", e);
        }
    }

    public void loadResource(ArrayList<TadOrder> orders) {
        if (AdCoreUtils.isEmpty(orders)) {
            return;
        }
        // Example: for [null, an order with only a vertical URL, an order with both], two tasks
        // and three preloads are queued, and the pre-init buffer call runs twice on the caller's
        // thread.
        for (final TadOrder order : orders) {
            if (order != null
                    && !(TextUtils.isEmpty(order.canvasVerticalUrl) && TextUtils.isEmpty(order.canvasHorizontalUrl))) {
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(order.canvasHorizontalUrl)) {
                            SLog.d(TAG, "resource download, canvas, oid: " + order.oid
                                + ", horizontal url download start.");
                            callCanvasPredownload(order.canvasHorizontalUrl);
                        }
                        if (!TextUtils.isEmpty(order.canvasVerticalUrl)) {
                            SLog.d(TAG, "resource download, canvas, oid: " + order.oid
                                + ", vertical url download start.");
                            callCanvasPredownload(order.canvasVerticalUrl);
                        }
                    }
                });
                // Runs synchronously once per qualifying order and does not wait for the queued
                // preloads.
                callCanvasPagerPreInitBuffer();
            }
        }
    }

    public boolean openCanvasLandingPage(Context context, String canvasUrl, Boolean isVertical,
        String oid, String soid) {
        SLog.d(TAG, "openCanvasLandingPage"
            + ", context: " + context
            + ", canvasUrl: " + canvasUrl
            + ", isVertical: " + isVertical
            + ", oid: " + oid
            + ", soid: " + soid);

        if (context == null || TextUtils.isEmpty(canvasUrl)) {
            SLog.d(TAG, "openCanvasLandingPage, context == null || canvasUrl is empty.");
            return false;
        }

        // A failed lookup leaves the field null, so the next call retries; a success is kept for
        // every later call.
        if (SplashManager.canvasActivityClass == null) {
            SLog.d(TAG, "openCanvasLandingPage, SplashManager.canvasActivityClass == null");
            try {
                SplashManager.canvasActivityClass =
                    Class.forName("com.tencent.ads.canvasad.AdCanvasActivity");
            } catch (Throwable tr) {
                SLog.e(TAG, "openCanvasLandingPage, canvasActivityClass error.", tr);
            }
            if (SplashManager.canvasActivityClass == null) {
                return false;
            }
        }
        Intent intent = new Intent(context, SplashManager.canvasActivityClass);
        // Needed because the context may not be an Activity, and Android starts activities from
        // such contexts only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("canvasUrl", canvasUrl);
        if (isVertical != null) {
            intent.putExtra("isVertical", isVertical);
        }
        intent.putExtra("isVideoDefaultMute", true);
        if (!TextUtils.isEmpty(oid)) {
            intent.putExtra("oid", oid);
        }
        if (!TextUtils.isEmpty(soid)) {
            intent.putExtra("soid", soid);
        }
        intent.putExtra("adtype", "splash");

        // Returns true only if startActivity did not throw, so an undeclared activity gives false.
        try {
            SLog.d(TAG, "openCanvasLandingPage, try to open canvas landing activity");
            context.startActivity(intent);
            return true;
        } catch (Throwable tr) {
            SLog.e(TAG, "openCanvasLandingPage, open canvas landing activity failed.", tr);
            return false;
        }
    }

    private CanvasAdManager() {
        initLNManager(AdCoreUtils.CONTEXT);
    }

    private static class CanvasAdManagerHolder {
        private static CanvasAdManager INSTANCE = new CanvasAdManager();
    }

}
