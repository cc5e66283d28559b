/*
 * Hosts the app's lifecycle under Tinker's DefaultApplicationLike. onBaseContextAttached stores
 * the Application in the static mContext and installs MultiDex and Tinker. onCreate then either
 * exits on low storage or resolves the process name and runs the shared initialisation. Static
 * helpers expose the stored Application, the process name and flag, and a shared Handler for
 * posting runnables. getAppContext returns null until onBaseContextAttached has run.
 */
package com.tencent.qqlivekid.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.tencent.bugly.beta.Beta;
import com.tencent.qqlivekid.utils.MainProcessUtils;
import com.tencent.qqlivekid.utils.StorageUtil;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class QQLiveKidApplicationLike extends DefaultApplicationLike {
    protected static final String TAG = "QQLiveKidApplicationLike";
    public static Application mContext = null;
    public static final String PERMISSION_SEND_ACTION = "com.tencent.qqlive.permisson.SEND_ACTION";

    public static boolean mIsLocalDebugToggleOpen = false;
    /**
     * Set to true only by setMainAppProc; onCreate computes its own local isAppProc and leaves
     * this flag alone.
     */
    private static boolean mAppProc = false;
    /**
     * Cached across calls; setMainAppProc may fill it with the package name before onCreate looks
     * it up.
     */
    private static String processName = null;
    public static Handler sHandler = new AppHandler();

    public static boolean isMainProcess() {
        return mAppProc;
    }


    public QQLiveKidApplicationLike(Application application, int tinkerFlags,
                                   boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                   long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

         // 存储剩余空间不足5M时直接退出
        if((StorageUtil.getSdCardAvailableKb() >= 0L && StorageUtil.getSdCardAvailableKb() <= 5 * 1024)
                || (StorageUtil.getInternalAvailableKb() <= 5 * 1024)) {
            System.exit(0);
        } else {
            if (processName == null) {
                processName = ProcessUtil.getCurrentProcessName();
            }
            // The main process is the one whose name equals the package name, and only that
            // process runs MainProcessUtils.init.
            boolean isAppProc = TextUtils.equals(processName, getApplication().getPackageName());
            if(isAppProc) {
                MainProcessUtils.init(null);
            }
            ContextInitializer.init(getApplication(), isAppProc);
        }
    }

    @Override
    public void onTerminate() {
        ContextInitializer.onTerminate();
        super.onTerminate();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Stored before MultiDex and Tinker install so static accessors work during the rest of
        // startup.
        mContext = getApplication();
        MultiDex.install(base);
        Beta.installTinker(this); //安装tinker
        com.tencent.tinker.lib.a.a_2.c(base, "armeabi");

    }


    public static boolean isAppProcess() {
        return mAppProc;
    }

    public static void setMainAppProc() {
        mAppProc = true;
        // Dereferences mContext, so it must run after onBaseContextAttached.
        processName = getAppContext().getPackageName();
    }

    public static String getProcessName() {
        return processName;
    }

    public SharedPreferences getSystemSharedPreferences(String name , int mode) {
        return getApplication().getSharedPreferences(name, mode);
    }
    public static Application getAppContext() {
        return mContext;
    }

    public static Context getApplicationContext() {
        // Throws NullPointerException if called before mContext is assigned.
        return mContext.getApplicationContext();
    }

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delays) {
        sHandler.postDelayed(runnable, delays);
    }

    public static void removeCallbacks(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }
}
