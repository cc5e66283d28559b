/*
 * Static helpers for the push module. Most state lives in one SharedPreferences file named by
 * PushConstants.PrefsName: the saved config, the device id, the recent message sequence numbers,
 * pending push data and the high-level-notification flag. Other methods open push messages through
 * intents, start services with a foreground fallback, check whether notifications are allowed, run
 * plain HTTP GETs and image downloads, queue work on one background thread and test the device
 * model. fillInfo writes the intent extras that parseInfo later reads back. msgQueue is loaded
 * lazily by restoreMsgQueue, and every method that reads or changes it calls that first.
 */
package com.tencent.qqlive.module.push;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.pushapi.CommonPushConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class PushUtils {

    /**
     * Status holder shared by isAllowNotification and requestGet; retCode -1 means no result was
     * reached. For notification checks, 1 means allowed, 0 means blocked and a negative code names
     * the step that failed. For requestGet, retCode is the HTTP status, message is the body and
     * extra is the final URL.
     */
    static class Result {
        public int retCode = -1;
        public int importance = -1;
        public String message = "";
        public String extra;

        @Override
        public String toString() {
            return "code:" + retCode + " msg:" + message + " extra:" + extra;
        }
    }

    private static final String TAG = "PushUtils";

    /**
     * Memo used by checkConfig. Only a true result short-circuits later calls, so a false result
     * is worked out again on every call.
     */
    private static boolean configValid = false;
    private static boolean hasCheckConfig = false;

    /**
     * Numbers worker threads "Push-Thread-1", "Push-Thread-2" and so on, rising each time the pool
     * has to create a new thread.
     */
    private static AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Created lazily by getExecutorService; null until the first postOnWorkThread call.
     */
    private static ExecutorService singleThreadPool = null;

    /**
     * In-memory copy of the last seen message sequence numbers as decimal strings, oldest first.
     * It is null until restoreMsgQueue loads it from preferences.
     */
    private static List<String> msgQueue;

    /**
     * Serves both as the preferences key for savePushData and restorePushData and as the intent
     * extra that carries a PushMsgItem to PushHelpService.
     */
    private static final String PUSH_MSG_DATA = "push_msg_data";

    private static final String IS_HIGH_NOTIFICATION = "is_high_level_notification";


    /**
     * Loads the stored queue first, so entries saved earlier are kept and not overwritten by an
     * empty list. Duplicates are not filtered here; callers check with isNewMsgSeq. With 10
     * entries stored, adding an 11th drops index 0 and keeps the newest 10. A failed write is
     * ignored, but the in-memory queue still holds the new value.
     */
    static void addNewMsgSeq(Context context, long seq) {
        restoreMsgQueue(context);
        String _seq = String.valueOf(seq);
        msgQueue.add(_seq);
        // keep only the most recent 10 sequence numbers
        if (msgQueue.size() > 10) {
            msgQueue.remove(0);
        }
        try {
            writeStringList("last_msg_seq", msgQueue, context);
        } catch (Exception ignored) {
        }
    }

    static boolean checkConfig(Context context) {

        // A cached true result returns at once. A cached false result falls through and is checked
        // again, so values set later can make the config valid.
        if (hasCheckConfig && configValid) {
            return configValid;
        }

        hasCheckConfig = true;
        // Syncs the device id in both directions. An id already in PushConfig is persisted;
        // otherwise the saved one is pushed into PushConfig, which may be null if none was ever
        // saved.
        String deviceId = PushConfig.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            saveDeviceId(context, deviceId);
        } else {
            String id = getSaveDeviceId(context);
            PushConfig.setDeviceId(id, context);
        }
        // When no app id is in memory, the config is rebuilt from preferences, and PushConfig is
        // initialised only if a stored app id exists.
        if (TextUtils.isEmpty(PushConfig.getAppId())) {
            Config config = restoreConfig(context);
            if (!TextUtils.isEmpty(config.getAppId())) {
                PushConfig.initConfig(context, config);
            }
        }
        // All three values must be non-empty. getErrorConfigId reports the first missing one in
        // this same order.
        configValid = !TextUtils.isEmpty(PushConfig.getAppId())
                    && !TextUtils.isEmpty(PushConfig.getAccessKey())
                    && !TextUtils.isEmpty(PushConfig.getDeviceId());
        return configValid;
    }

    /**
     * Rejects null, empty and whitespace-only values alike; "  " trims to empty and throws with
     * the given message.
     */
    static void checkNull(String param, String error) {
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(param.trim())) {
            throw new RuntimeException(error);
        }
    }

    /**
     * 将Drawable转化为Bitmap
     * @param drawable drawable
     * @return bitmap
     */
    static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Without bounds the drawable would draw into an empty rectangle and leave the bitmap
            // blank.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Adds the launch marker and report fields that parseInfo reads back. For cmd 2 it also flags
     * a launch from another app and records this app's package name, so the receiving side can
     * tell who launched it.
     */
    private static void fillInfo(Context context, Intent newIntent, PushMsgItem item) {
        newIntent.putExtra("push_launch_from", "qqlive_push_sdk");
        newIntent.putExtra("push_msg_id", item.msgId);
        newIntent.putExtra("push_report_key", item.reportKey);
        newIntent.putExtra("push_report_param", item.reportParams);
        if (item.cmd == 2) {
            newIntent.putExtra("is_other_app_launch", true);
            newIntent.putExtra("launch_from_pkg", context.getPackageName());
        }
    }

    /**
     * Splits on dots, pads one- and five-character segments with a leading zero, and joins them
     * with no separator. Example: "8.2.10.23456" gives 08, 02, 10, 023456, so "080210023456". A
     * string with no dots is handled as one segment. Input such as "." splits into no segments and
     * is returned unchanged. Null returns null.
     */
    static String formatAppVersion(String appVVName) {
        if (appVVName != null) {
            StringBuilder fmtStr = new StringBuilder(appVVName);

            String[] nums = appVVName.split("\\.");
            if (nums.length > 0) {
                fmtStr = new StringBuilder();
                for (int i = 0; i < nums.length; i++) {
                    if (nums[i].length() == 1) {
                        nums[i] = "0" + nums[i];
                    } else if (nums[i].length() == 5) {
                        nums[i] = "0" + nums[i];
                    }
                    fmtStr.append(nums[i]);
                }
            }
            return fmtStr.toString();
        }
        return null;
    }

    /**
     * Loads the icon of the named package; returns null when the package is not installed or any
     * error occurs.
     */
    static Drawable getAppIcon(Context ctx, String pkgName) {
        Drawable appIcon = null;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                appIcon = packageInfo.applicationInfo.loadIcon(ctx.getPackageManager());
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appIcon;
    }

    /**
     * Returns the icon resource id inside the named package, or 0 when the package can't be found.
     */
    static int getAppIconResID(Context ctx, String pkgName) {
        int resId = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                resId = packageInfo.applicationInfo.icon;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resId;
    }

    /**
     * Version name of the app that hosts the context; "0" when the lookup throws.
     */
    static String getAppVersionName(Context context) {
        try {
            Context pluginApplication = context.getApplicationContext();
            PackageManager packageManager = pluginApplication.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pluginApplication.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Names the first missing config field in the order checkConfig tests them, and falls back to
     * "config id" when all three are present.
     */
    static String getErrorConfigId() {
        if (TextUtils.isEmpty(PushConfig.getAppId())) {
            return "app id";
        }
        if (TextUtils.isEmpty(PushConfig.getAccessKey())) {
            return "app access key";
        }
        if (TextUtils.isEmpty(PushConfig.getDeviceId())) {
            return "deviceId id";
        }
        return "config id";
    }

    /**
     * Core size 0 and maximum 1 allow at most one worker. It exits after 5 ms idle, and the next
     * task creates a fresh, higher-numbered thread. Up to 1024 tasks wait in the queue. The
     * rejection handler does not call super, so a task that arrives when the queue is full is
     * logged and dropped without an exception. Each thread asks for a 64 KB stack.
     */
    private static ExecutorService getExecutorService() {
        if (null != singleThreadPool) {
            return singleThreadPool;
        }

        singleThreadPool = new ThreadPoolExecutor(0, 1,
                                               5L, TimeUnit.MILLISECONDS,
                                               new LinkedBlockingQueue<Runnable>(1024),
                                               new ThreadFactory() {
                                                     @Override
                                                     public Thread newThread(@NonNull Runnable r) {
                                                         return new Thread(null, r, "Push-Thread-" + threadCounter.getAndIncrement(), 1024 * 64);
                                                     }
                                                }, new ThreadPoolExecutor.AbortPolicy() {
                                                     @Override
                                                     public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                                                         PushLog.i(TAG, "rejectedExecution");
                                                     }
                                                });
        return singleThreadPool;
    }

    /**
     * Blocking download that can hold the caller for up to 8 s to connect and 20 s to read. It
     * returns null for an empty URL, for any failure, or when the data can't be decoded as an
     * image.
     */
    static Bitmap getImageFromNet(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Bitmap bitmap = null;
        InputStream inputStream = null;

        try {
            URL mUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)mUrl.openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(20000);
            conn.setDoInput(true);
            conn.setUseCaches(true);

            inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Throwable e) {
            PushLog.e(TAG, e);
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (Exception ex) {
            }
        }

        return bitmap;
    }

    /**
     * The newest sequence is the last list entry; "0" when nothing has been stored.
     */
    static String getLastMsgSeq(Context context) {
        restoreMsgQueue(context);
        if (msgQueue.size() > 0) {
            return msgQueue.get(msgQueue.size() - 1);
        }
        return "0";
    }

    /**
     * Packages of all activities that answer the HOME intent, which are the installed launchers;
     * isInLaunch compares the top task against this list.
     */
    static List<String> getLauncherList(Context context) {
        List<String> pName = new ArrayList<>();
        PackageManager packageMgr = context.getPackageManager();
        Intent launchApp = new Intent(Intent.ACTION_MAIN);
        launchApp.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> info = packageMgr.queryIntentActivities(launchApp, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo prop:info) {
            pName.add(prop.activityInfo.packageName);
        }
        return pName;
    }

    /**
     * Returns null if saveDeviceId has never been called.
     */
    static String getSaveDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        return prefs.getString(PushConstants.DEVICE_ID, null);
    }

    /**
     * Chooses one of three paths by SDK level. API 24 and up asks NotificationManager directly,
     * and importance is filled only on this path; it stays -1 if getImportance throws. API 19 to
     * 23 checks the post-notification app-op through reflection. Below 19 it returns -9.
     */
    static Result isAllowNotification(Context context) {
        Result result = new Result();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean ret = false;
            try {
                ret = manager.areNotificationsEnabled();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                result.importance = manager.getImportance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            result.retCode = ret ? 1 : 0;
            return result;
        }

        //4.4开始
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String pkg = context.getApplicationContext().getPackageName();
                int uid;
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES);
                if (appInfo != null) {
                    uid = appInfo.uid;
                } else {
                    // No application info leaves retCode at -1.
                    return result;
                }

                Class<?> appOpsClass;
                try {
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                            Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                    // The field is static, so the argument passed to get is ignored.
                    int value = (Integer) opPostNotificationValue.get(Integer.class);
                    Object invoke = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                    // MODE_ALLOWED maps to 1; any other mode maps to 0.
                    if (((Integer) invoke).intValue() == AppOpsManager.MODE_ALLOWED) {
                        result.retCode = 1;
                    } else {
                        result.retCode = 0;
                    }
                } catch (ClassNotFoundException ce) {
                    ce.printStackTrace();
                    result.retCode = -2;
                    result.message = ce.toString();
                } catch (NoSuchMethodException ne) {
                    ne.printStackTrace();
                    result.retCode = -3;
                    result.message = ne.toString();
                } catch (NoSuchFieldException fe) {
                    fe.printStackTrace();
                    result.retCode = -4;
                    result.message = fe.toString();
                } catch (InvocationTargetException ie) {
                    ie.printStackTrace();
                    result.retCode = -5;
                    result.message = ie.toString();
                } catch (IllegalAccessException ae) {
                    ae.printStackTrace();
                    result.retCode = -6;
                    result.message = ae.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.retCode = -7;
                    result.message = e.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.retCode = -8;
                result.message = e.toString();
            }
        } else {
            result.retCode = -9;
            result.message = "sdk min 19";
        }

        return result;
    }

    /**
     * True only when the package manager returns info for the package; a missing package gives
     * false without logging.
     */
    static boolean isAppInstall(Context context, String pkgName) {
        boolean install = false;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                install = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return install;
    }

    /**
     * Every is...Manufacturer method runs this same test: the upper-cased model contains the name,
     * or the upper-cased manufacturer equals it exactly.
     */
    static boolean isGIONEEManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("GIONEE")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("GIONEE") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads the flag written by setHighLevelNotification, which defaults to false. startService
     * uses it to decide whether to skip the foreground-service fallback.
     */
    static boolean isHighLevelNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        boolean ret = prefs.getBoolean(IS_HIGH_NOTIFICATION, false);
        PushLog.i(TAG, "isHighLevelNotification:" + ret);
        return ret;
    }

    static boolean isHuaWeiManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("HUAWEI")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("HUAWEI") == 0) {
            return true;
        }
        return false;
    }

    /**
     * True only when all four checks pass in turn, and each runs only if the one before passed:
     * some launcher exists, the top task's top activity belongs to a launcher package, the screen
     * is on, and the keyguard is not blocking input.
     */
    static boolean isInLaunch(Context context) {
        // 判断是否在桌面
        ActivityManager.RunningTaskInfo currentRunningTask;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        List<String> launcherList = getLauncherList(context);

        boolean inLaunch = launcherList != null && launcherList.size() > 0 && runningTaskInfos != null && runningTaskInfos.size() > 0;
        if (inLaunch) {
            currentRunningTask = runningTaskInfos.get(0);
            ComponentName topActivity = currentRunningTask.topActivity;
            inLaunch = launcherList.contains(topActivity.getPackageName());
        }

        if (inLaunch) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            inLaunch = powerManager.isScreenOn();
        }
        if (inLaunch) {
            KeyguardManager keyguardMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            inLaunch = !keyguardMgr.inKeyguardRestrictedInputMode();
        }

        return inLaunch;
    }

    static boolean isLGManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("LG")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("LG") == 0) {
            return true;
        }
        return false;
    }

    static boolean isMEIZUManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("MEIZU")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("MEIZU") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Compares the decimal string form against the stored queue. Only the last 10 sequences are
     * kept, so an older sequence counts as new again.
     */
    static boolean isNewMsgSeq(Context context, long seq) {
        String _seq = String.valueOf(seq);
        restoreMsgQueue(context);
        return !msgQueue.contains(_seq);
    }

    static boolean isOppoManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("OPPO")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("OPPO") == 0) {
            return true;
        }
        return false;
    }

    static boolean isSamsungManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("SAMSUNG")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("SAMSUNG") == 0) {
            return true;
        }
        return false;
    }

    static boolean isVivoManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("VIVO")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("VIVO") == 0) {
            return true;
        }
        return false;
    }

    static boolean isXiaoMiManufacturer() {
        if (Build.MODEL != null && Build.MODEL.toUpperCase().contains("XIAOMI")) {
            return true;
        } else if (Build.MANUFACTURER.toUpperCase().compareTo("XIAOMI") == 0) {
            return true;
        }
        return false;
    }

    /**
     * 点击打开pushItem
     * @param context context
     * @param item PushMsgItem
     */
    static boolean openPushMsg(Context context, PushMsgItem item) {
        PushLog.i(TAG, "openPushMsg schemeUrl:" + item.schemeUrl);
        boolean ret = false;
        if (!TextUtils.isEmpty(item.schemeUrl)) {
            String msgUrl = item.schemeUrl;
            Uri page = Uri.parse(msgUrl);
            Intent oldIntent = new Intent();
            oldIntent.setAction(Intent.ACTION_VIEW);
            fillInfo(context, oldIntent, item);
            oldIntent.setData(page);
            oldIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (item.cmd == 2) {
                    oldIntent.setPackage(item.packageName);
                }
                context.startActivity(oldIntent);
                ret = true;
            } catch (Exception ex) {
                PushLog.e(TAG, ex);
                try {
                    if (item.cmd == 2) {
                        oldIntent.setPackage(null);
                    }
                    context.startActivity(oldIntent);
                    ret = true;
                } catch (Exception retryError) {
                    PushLog.e(TAG, retryError);
                    PushReport.reportClickOpenError(context, item, retryError.toString());
                }
            }
        } else {
            PushReport.reportClickOpenError(context, item, "schemeUrl is null");
        }
        return ret;
    }

    /**
     * 通过后台启动service打开推送的URL
     * @param context context
     * @param item PushMsgItem
     */
    static void openPushMsgByService(Context context, PushMsgItem item) {
        // The whole item travels as an extra, so PushMsgItem must be Parcelable or Serializable
        // for this putExtra overload. If the plain start throws on API 26 or later, it retries as
        // a foreground service; below 26 the failure is only logged.
        PushLog.i(TAG, "openPushMsgByService schemeUrl:" + item.schemeUrl);
        Intent intent = new Intent(context, PushHelpService.class);
        intent.putExtra(PUSH_MSG_DATA, item);
        try {
            context.startService(intent);
        } catch (Exception ex) {
            PushLog.e(TAG, ex.toString());
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    PushCrashMgr.checkUpdateExceptionHandler();
                    context.startForegroundService(intent);
                } catch (Exception retryError) {
                    PushLog.e(TAG, retryError);
                }
            }
        }
    }

    /**
     * 解析 Intent 中的透传信息
     * @param intent intent
     * @return PushTransInfo
     */
    static PushTransInfo parseInfo(Intent intent) {
        if (intent.hasExtra("push_launch_from")) {
            // getExtras cannot be null here because hasExtra has just confirmed an extra exists.
            PushLog.i(TAG, intent.getExtras().toString());
            if ("qqlive_push_sdk".equals(intent.getStringExtra("push_launch_from"))) {
                PushTransInfo transInfo = new PushTransInfo();

                transInfo.msgId = intent.getLongExtra("push_msg_id", 0);
                transInfo.reportKey = intent.getStringExtra("push_report_key");
                transInfo.reportParams = intent.getStringExtra("push_report_param");

                transInfo.isOtherAppLaunch = intent.getBooleanExtra("is_other_app_launch", false);
                if (transInfo.isOtherAppLaunch) {
                    transInfo.otherAppPkgName = intent.getStringExtra("launch_from_pkg");
                }
                return transInfo;
            }
        }
        return null;
    }

    /**
     * Tasks run one at a time, in the order submitted. submit stores any exception a task throws
     * in the returned Future, which is discarded, so such exceptions are never seen. Only an
     * OutOfMemoryError, for example from thread creation, is caught here.
     */
    static void postOnWorkThread(Runnable run) {
        try {
            ExecutorService pool = getExecutorService();
            pool.submit(run);
        } catch (OutOfMemoryError e) {
            PushLog.e(TAG, e);
        }
    }

    /**
     * Reads a ';'-joined string written by writeStringList under the prefixed key. Returns an
     * empty, modifiable list when the name is empty or nothing has been stored.
     */
    private static List<String> readStringList(String cathe, Context context) {
        List<String> list = new ArrayList<>();

        if (TextUtils.isEmpty(cathe)) {
            return list;
        }

        final String key = "key_private_list_" + cathe;

        final SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        final String s = prefs.getString(key, null);

        PushLog.d(TAG, "readStringList key:" + key + "  data:" + s);

        if (s != null) {
            final String[] values = s.split(";");
            if (values != null && values.length > 0) {
                list.addAll(Arrays.asList(values));
            }
        }

        return list;
    }

    static Result requestGet(String reqUrl, HashMap<String, String> param) {
        Result ret = new Result();
        String requestUrl = null;

        // Starts as null instead of "", so callers can tell that no 200 body was read.
        ret.message = null;

        try {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (Iterator<String> it = param.keySet().iterator(); it.hasNext();) {
                String key = it.next();
                if (index > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s", key, URLEncoder.encode(param.get(key), "utf-8")));
                index++;
            }
            if (!reqUrl.contains("?")) {
                reqUrl = reqUrl + "?";
            } else if (!reqUrl.endsWith("?")) {
                reqUrl = reqUrl + "&";
            }
            requestUrl = reqUrl + sb.toString();
            URL url = new URL(requestUrl);
            HttpURLConnection connection =(HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");

            connection.connect();

            ret.retCode = connection.getResponseCode();
            if (ret.retCode == HttpURLConnection.HTTP_OK){
                ret.message = streamToString(connection.getInputStream());
            }
            connection.disconnect();
        } catch (Exception e) {
            PushLog.e(TAG, e);
        }

        ret.extra = requestUrl;

        return ret;
    }

    /**
     * Keys left unset read as null or 0, but a Config is always returned. checkConfig decides use
     * by whether the app id is empty.
     */
    static Config restoreConfig(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        String appId = prefs.getString(PushConstants.APP_ID, null);
        String accessKey = prefs.getString(PushConstants.ACCESS_KEY, null);

        String heartHost = prefs.getString(PushConstants.HEART_HOST, null);
        int heartPort = prefs.getInt(PushConstants.HEART_PORT, 0);

        String pollHost = prefs.getString(PushConstants.POLL_HOST, null);
        int pollPort = prefs.getInt(PushConstants.POLL_PORT, 0);

        return new Config.Builder().setAppKey(appId, accessKey).setPushHost(heartHost, heartPort).setPollHost(pollHost, pollPort).build();
    }

    /**
     * Loads once per process; after that the queue changes only through addNewMsgSeq.
     */
    private static void restoreMsgQueue(Context context) {
        if (msgQueue == null) {
            msgQueue = readStringList("last_msg_seq", context);
        }
    }

    /**
     * Returns the pending push data stored by savePushData, or null if none.
     */
    static String restorePushData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        String msgData = prefs.getString(PUSH_MSG_DATA, null);
        PushLog.i(TAG, "restorePushData:" + msgData);
        return msgData;
    }

    /**
     * Writes under the keys restoreConfig reads. The push host goes under HEART_HOST, and commit
     * writes synchronously before returning.
     */
    static void saveConfig(Context context, Config data) {

        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(PushConstants.APP_ID, data.getAppId());
        editor.putString(PushConstants.ACCESS_KEY, data.getAccessKey());

        editor.putString(PushConstants.HEART_HOST, data.getPushHost());
        editor.putInt(PushConstants.HEART_PORT, data.getPushPort());
        editor.putString(PushConstants.POLL_HOST, data.getPollHost());
        editor.putInt(PushConstants.POLL_PORT, data.getPollPort());

        editor.commit();
    }

    static void saveDeviceId(Context context, String deviceId) {
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PushConstants.DEVICE_ID, deviceId);
        editor.commit();
    }

    /**
     * Overwrites any earlier pending data; commit makes the write synchronous.
     */
    static void savePushData(Context context, String msgData) {
        PushLog.i(TAG, "savePushData:" + msgData);
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PUSH_MSG_DATA, msgData);
        editor.commit();
    }

    static void setHighLevelNotification(Context context, boolean notify) {
        PushLog.i(TAG, "setHighLevelNotification:" + notify);
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_HIGH_NOTIFICATION, notify);
        editor.commit();
    }

    /**
     * 按正常的方式启动Service，可能启动不起来
     * @param context applicationContext
     * @param intent 启动Service Intent
     * @return boolean
     */
    static boolean startService(Context context, Intent intent) {
        boolean ok = false;
        try {
            context.startService(intent);
            ok = true;
        }  catch (IllegalStateException ex) {
            PushLog.i(TAG, ex.toString());
            if (Build.VERSION.SDK_INT >= 26) {
                if (PushConfig.isBackgroundLaunch()) {
                    boolean highLevelNotify = isHighLevelNotification(context);
                    Result result = isAllowNotification(context);
                    // The foreground start is skipped when the high-level flag is set or
                    // importance is IMPORTANCE_DEFAULT (3) or higher. IMPORTANCE_LOW (2) lets it
                    // run.
                    if (highLevelNotify || result.importance >= NotificationManager.IMPORTANCE_DEFAULT) {
                        PushLog.i(TAG, "startForegroundService return");
                    } else {
                        Intent foregroundIntent = new Intent(context, PushHelpService.class);
                        foregroundIntent.putExtra("intent_service_data", intent);
                        try {
                            PushLog.i(TAG, "startForegroundService");
                            PushCrashMgr.checkUpdateExceptionHandler();
                            context.startForegroundService(foregroundIntent);
                        } catch (Exception e) {
                            PushLog.e(TAG, e);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            PushLog.e(TAG, ex);
        }
        return ok;
    }

    /**
     * Reads in 1 KB chunks until end of stream and decodes the bytes as UTF-8. The stream is
     * closed only when reading succeeds; any error returns null.
     */
    private static String streamToString(InputStream inputStream) {
        try {
            int length = 0;
            byte[] tempBuffer= new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((length = inputStream.read(tempBuffer)) != -1) {
                bos.write(tempBuffer, 0, length);
            }
            bos.close();
            inputStream.close();
            byte[] responseByte = bos.toByteArray();
            return new String(responseByte, "UTF-8");
        } catch (Exception ex) {
            PushLog.e(TAG, ex);
        }
        return null;
    }

    /**
     * Always throws, with message "code - msg"; for example 404 and "Not Found" give "404 - Not
     * Found".
     */
    static void throwSocketException(int responseCode, String respMsg) throws SocketException {
        String msg = responseCode + " - " + respMsg;
        throw new SocketException(msg);
    }

    /**
     * An empty or null list removes the key. Empty entries are skipped so the joined string never
     * has empty segments; an entry that contains ';' will come back as separate entries when read.
     * apply writes asynchronously, unlike the commit calls elsewhere in this class.
     */
    private static void writeStringList(String cathe, List<String> list, Context context) {

        if (TextUtils.isEmpty(cathe)) {
            return;
        }

        final String key = "key_private_list_" + cathe;

        final SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);
        SharedPreferences.Editor editor = prefs.edit();

        if (list == null || list.size() == 0) {
            editor.remove(key);
        } else {
            StringBuilder sb = new StringBuilder();

            for (String item : list) {
                if (!TextUtils.isEmpty(item)) {
                    if (sb.length() > 0) {
                        sb.append(';');
                    }
                    sb.append(item);
                }
            }

            final String values = sb.toString();

            PushLog.d(TAG, "writeStringList key:" + key + "  data:" + values);

            editor.putString(key, values);
        }

        editor.apply();
    }

    /**
     * Writes the same keys as the Config overload, so restoreConfig reads settings saved by either
     * one.
     */
    static void saveConfig(Context context, CommonPushConfig data) {

        SharedPreferences prefs = context.getSharedPreferences(PushConstants.PrefsName, 0);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(PushConstants.APP_ID, data.getAppId());
        editor.putString(PushConstants.ACCESS_KEY, data.getAccessKey());

        editor.putString(PushConstants.HEART_HOST, data.getPushHost());
        editor.putInt(PushConstants.HEART_PORT, data.getPushPort());
        editor.putString(PushConstants.POLL_HOST, data.getPollHost());
        editor.putInt(PushConstants.POLL_PORT, data.getPollPort());

        editor.commit();
    }
}
