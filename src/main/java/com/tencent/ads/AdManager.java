/*
 * Keeps process-wide static state for the ad SDK: the application Context and two provider objects
 * that the host app plugs in. init must run first so that getContext is non-null. It also turns on
 * debug logging for debuggable builds and tries to start an optional native module by reflection.
 * The remaining methods hand offline-video updates and the stop signal to the shared services.
 */
package com.tencent.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.provider.AdLoadProvider;
import com.tencent.ads.provider.SpaLandingPageProvider;
import com.tencent.ads.service.AdStore;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.util.List;

public class AdManager {

    private static final String TAG = "AdManager";

    private static Context mContext;

    private static AdLoadProvider adLoadProvider;

    private static SpaLandingPageProvider spaLandingPageProvider;

    public static Context getContext() {
        return mContext;
    }

    public static synchronized AdLoadProvider getAdLoadProvider() {
        return adLoadProvider;
    }

    public static SpaLandingPageProvider getSpaLandingPageProvider() {
        return spaLandingPageProvider;
    }

    public static void init(Context context) {
        // Stores the application context rather than the one passed in; context must be non-null.
        mContext = context.getApplicationContext();
        if ((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            SLog.setDebug(true);
        }
        initLegoNative(context);
    }

    public static void notifyOfflineVideoDownload(List<OfflineVideoInfo> list) {
        // The list is added to AdStore before the offline service is told to update.
        AdStore.getInstance().addOfflineVideoList(list);
        ServiceManager.getOfflineService().update(list);
    }

    public static synchronized void setAdLoadProvider(AdLoadProvider adLoadProvider) {
        AdManager.adLoadProvider = adLoadProvider;
    }

    public static void setSpaLandingPageProvider(SpaLandingPageProvider spaLandingPageProvider) {
        AdManager.spaLandingPageProvider = spaLandingPageProvider;
    }

    public static void stop() {
        ServiceManager.getInstance().stop();
    }

    /**
     * Looks up LNManager.init(Context) by name and calls it through ReflectMonitor. If the class
     * or method is absent, the failure is only logged and init carries on. This call receives the
     * caller's context, not the application one.
     */
    private static void initLegoNative(Context context) {
        try {
            ReflectMonitor.invoke(Class.forName("com.tencent.ads.legonative.LNManager")
                    .getMethod("init", Context.class), context);
        } catch (Throwable e) {
            SLog.w(TAG, "initLegoNative failed: not support");
        }
    }
}
