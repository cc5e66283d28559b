/*
 * Reports whether the app may post notifications as a Result whose retCode is 1 for allowed, 0 for
 * blocked and negative for a check that failed. The no-argument isAllowNotification caches the
 * first answer in a volatile static and registers a single front/background listener that
 * recomputes the cache on every switch, so later reads show the state as of the last switch. The
 * Context overload always checks afresh: when AndroidUtils.hasNougat() holds it asks
 * NotificationManager, otherwise when hasKitKat() holds it calls AppOpsManager through reflection,
 * and otherwise it returns -9.
 */
package com.tencent.qqlive.services.push;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.UtilsConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * retCode starts at -1 and message at "" until a path sets them; message is filled only on
     * failures and in the pre-KitKat case.
     */
    public static class Result {
        public int retCode = -1;
        public String message = "";

        @Override
        public String toString() {
            return LogStringUtil.newBuilderWithString("code:").append(retCode).append(" msg:").append(message).toString();
        }
    }

    private static volatile Result mResult;
    private static volatile AppSwitchObserver.IFrontBackgroundSwitchListener iFrontBackgroundSwitchListener;

    /**
     * Only the first call, seen as a null cache, queries the system and registers the listener;
     * later calls return the cached Result without any system query.
     */
    public static Result isAllowNotification() {
        if (mResult == null) {
            mResult = isAllowNotification(UtilsConfig.getAppContext());
            checkRegisterListener();
        }
        return mResult;
    }

    public static Result isAllowNotification(Context context) {
        Result result = new Result();

        if (AndroidUtils.hasNougat()) {
            result = getResultAboveNougat(context, result);
        } else if (AndroidUtils.hasKitKat()) {
            getResultAboveKitKat(context, result);
        } else {
            result.retCode = -9;
            result.message = "sdk min 19";
        }
        return result;
    }

    private static void checkRegisterListener() {
        // Double-checked locking on a volatile field, so concurrent first callers still register
        // just one listener with AppSwitchObserver.
        if (iFrontBackgroundSwitchListener == null) {
            synchronized (NotificationUtils.class) {
                if (iFrontBackgroundSwitchListener == null) {
                    iFrontBackgroundSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
                        @Override
                        public void onSwitchBackground() {
                            mResult = isAllowNotification(UtilsConfig.getAppContext());
                        }

                        @Override
                        public void onSwitchFront() {
                            mResult = isAllowNotification(UtilsConfig.getAppContext());
                        }
                    };
                    AppSwitchObserver.register(iFrontBackgroundSwitchListener);
                }
            }
        }
    }


    /**
     * Reads the hidden OP_POST_NOTIFICATION constant and calls checkOpNoThrow(op, uid, pkg)
     * through reflection, mapping MODE_ALLOWED to 1 and any other mode to 0. Codes -2 to -7 name
     * the reflective step that failed, -8 covers failures getting the service, package name or
     * ApplicationInfo, and a null appInfo leaves retCode at -1.
     */
    private static void getResultAboveKitKat(Context context, Result result) {
        ApplicationInfo appInfo = null;

        String pkg = "";

        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            pkg = context.getApplicationContext().getPackageName();
            appInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES);

            if (appInfo != null) {
                try {
                    int uid = appInfo.uid;
                    Class<?> appOpsManagerCls = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsManagerCls.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                    Field opPostNotification = appOpsManagerCls.getDeclaredField("OP_POST_NOTIFICATION");

                    // OP_POST_NOTIFICATION is static, so Field.get ignores the object argument.
                    int opPostNotificationValue = (int) opPostNotification.get(Integer.class);
                    // The (int) cast unboxes the returned value; a null return throws
                    // NullPointerException, which falls into the generic -7 branch.
                    int value = (int) ReflectMonitor.invoke(checkOpNoThrowMethod, appOpsManager,
                            opPostNotificationValue, uid, pkg);
                    result.retCode = (value == AppOpsManager.MODE_ALLOWED) ? 1 : 0;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    result.retCode = -2;
                    result.message = e.toString();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    result.retCode = -3;
                    result.message = e.toString();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    result.retCode = -4;
                    result.message = e.toString();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    result.retCode = -5;
                    result.message = e.toString();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    result.retCode = -6;
                    result.message = e.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.retCode = -7;
                    result.message = e.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.retCode = -8;
            result.message = e.toString();
        }
    }

    /**
     * Any exception from areNotificationsEnabled, including a null manager, is swallowed and
     * reported as 0 with an empty message, so a failed check looks the same as notifications being
     * turned off.
     */
    private static Result getResultAboveNougat(Context context, Result result) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (areNotificationsEnabled) {
            result.retCode = 1;
        } else {
            result.retCode = 0;
        }
        return result;
    }

}
