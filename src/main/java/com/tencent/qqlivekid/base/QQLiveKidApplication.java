/*
 * Application subclass that exposes static access to the application context, a shared Handler,
 * the process name and the main-process cold-start time. attachBaseContext stores the context
 * before onCreate runs. onCreate then exits early when memory or storage is too low, records
 * whether this is the main process, and runs the init phases only once the privacy policy has been
 * agreed.
 */
package com.tencent.qqlivekid.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.android.autosize.AutoSize;
import com.android.autosize.AutoSizeConfig;
import com.android.autosize.OnAdaptListener;
import com.tencent.mtt.compliance.pmonitor.PMonitorManager;
import com.tencent.qqlivekid.StartTest;
import com.tencent.qqlivekid.base.dt.DTParamsProvider;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.CleanUp;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.ProcessUtils;

public class QQLiveKidApplication extends Application {
    private static final String TAG = "QQLiveKidApplication";
    /**
     * Set only in the main process during onCreate. It stays 0 elsewhere and returns to 0 after
     * clearStartTime.
     */
    private static long sStartTime;
    private static String sProcessName;
    /**
     * Null until attachBaseContext runs, so getAppContext returns null before that point.
     */
    public static Application mContext;
    /**
     * A Handler built with no Looper binds to the Looper of the thread that first initializes this
     * class. post, postDelayed and removeCallbacks all run on that thread.
     */
    public static Handler sHandler = new Handler();
    public static long t = System.currentTimeMillis();
    public QQLiveKidApplication() {
        super();
    }

    public static void clearStartTime() {
        sStartTime = 0;
    }

    public static Application getAppContext() {
        return mContext;
    }

    public static String getProcessName() {
        return sProcessName;
    }

    public static long getsStartTime() {
        return sStartTime;
    }

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AutoSize.checkAndInit(this);
        // From this line on, getAppContext returns this application, before MultiDex.install and
        // the privacy-API intercept setup.
        mContext = this;
        MultiDex.install(base);
        PMonitorManager.INSTANCE.configPrivacyApiIntercept(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartTest.start();
        AppInitManager.doInitOnApplicationCreate();
        AutoSizeConfig.getInstance().setOnAdaptListener(new OnAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {

            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        }).setBaseOnWidth(false);
        // Because && binds tighter than ||, the test reads (RAM >= 0 and RAM <= 5120) or ROM <=
        // 5120, in DeviceUtils' units. RAM 3000 exits. RAM -1 with ROM 10000 continues.
        if (DeviceUtils.getRamAvailSize() >= 0 && DeviceUtils.getRamAvailSize() <= 5 * 1024
                || DeviceUtils.getRomAvailableSize() <= 5 * 1024) {
            //可用内存或存储空间太低时直接退出
            StringBuilder b = new StringBuilder();
            LogService.e(TAG, b.append("app onCreate exit getRamAvailSize = ")
                    .append(DeviceUtils.getRamAvailSize())
                    .append(", getRomAvailableSize = ")
                    .append(DeviceUtils.getRomAvailableSize())
                    .toString());
            AppUtils.exit(0);
            return;
        }
        // The process name is looked up once and cached in the static field.
        if (sProcessName == null) {
            sProcessName = ProcessUtils.getProcessName();
        }
        // A process counts as main only when its name equals the package name exactly. Helper
        // processes such as player or cache carry other names.
        boolean isMainProcess = TextUtils.equals(sProcessName, getPackageName());
        ProcessUtils.setMainProcess(isMainProcess);
        if (isMainProcess) {
            sStartTime = System.currentTimeMillis();
            // Old data is cleared only in the main process, and a null argument is passed.
            CleanUp.checkAndClear(null);
            DTParamsProvider.COLD_US_STMP = sStartTime;
        }
        // No init phase runs until the privacy policy is agreed. Otherwise onCreate ends after the
        // process checks, and the agreed-phase and before-run phases are skipped.
        if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            AppInitManager.doInitAfterPrivacyPolicyAgreed();
            AppInitManager.doInitBeforeAppRun();
        }
    }

    @Override
    public void onTerminate() {
        // The app-level and play-time exit hooks run before the framework's own onTerminate.
        AppInitManager.onAppExit();
        PlayTimeUtil.onAppExit();
        super.onTerminate();
    }


}
