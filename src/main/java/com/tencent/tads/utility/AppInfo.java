/*
 * Holds the application context for the ad code and passes foreground and background switches on
 * to AppSwitchObserver, logging each one.
 */
package com.tencent.tads.utility;

import android.content.Context;
import android.util.Log;

import com.tencent.tads.base.AppSwitchObserver;
import com.tencent.tads.manager.TadManager;

/**
 * 应用级别的静态变量
 */
public class AppInfo {

    private static final String TAG = "AppInfo";

    private static Context mApplicationContext;

    public static Context getApplicationContext() {
        return mApplicationContext;
    }

    public static void onSwitchBackground(Context context) {
        Log.d("TENCENT_AD_" + TAG, "onSwitchBackground");
        AppSwitchObserver.onSwitchBackground(context);
    }

    public static void onSwitchFront(Context context) {
        Log.d("TENCENT_AD_" + TAG, "onSwitchFront");
        AppSwitchObserver.onSwitchFront(context);
    }

    /**
     * A null context is logged and ignored. Otherwise its application context is kept, so
     * getApplicationContext returns null until this first succeeds, and TadManager is started on
     * every non-null call.
     */
    public static void updateActivity(Context obj) {
        if (obj == null) {
            Log.d("TENCENT_AD_", "updateActivity: context == null");
            return;
        }
        mApplicationContext = obj.getApplicationContext();
        TadManager.getInstance().start(true);
    }

}
