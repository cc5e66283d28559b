/*
 * Gathers static helpers used across the app: turning second counts and epoch-second timestamps
 * into Chinese time labels, dp and screen measurements, version and install queries through the
 * package manager, network-type detection, window and keyboard changes on an Activity, and thin
 * typed wrappers over KidMMKV storage. Many helpers get their context from
 * QQLiveKidApplication.getAppContext() rather than taking one. Shared static state is limited to a
 * cached preference name, a per-class last-click map and one reused StringBuilder and Formatter
 * pair.
 */
package com.tencent.qqlivekid.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.utils.AndroidConfigUtil;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {
    public static final String TAG = "AppUtils";
    private static final int EXIT_DELAY_MILLIS = 1000;
    /**
     * Reused by getTimeToDescExactly; FORMATTER appends into this builder, so the builder has to
     * be cleared before each format call.
     */
    private static final StringBuilder FORMAT_BUILDER = new StringBuilder();
    private static final Formatter FORMATTER = new Formatter(FORMAT_BUILDER, Locale.getDefault());

    /**
     * Values returned by getNetWorkType; TYPE_CMNET and TYPE_CMWAP both mean a mobile connection
     * and are told apart by the network's extra info.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_CMNET = 2;
    public static final int TYPE_CMWAP = 3;
    public static final int TYPE_OTHER = 4;

    /**
     * %2d pads each number to width 2, so 5 prints as " 5".
     */
    private static final String TIME_FORMAT_WITHOUT_HOUR = "%2d分钟" + "%2d秒";
    private static final String TIME_FORMAT_WITHOUT_MIN = "%2d秒";
    private static final String TIME_FORMAT_WITHOUT_HOUR_SECEND = "%2d分钟";
    /**
     * The hour count is unpadded and comes first, so this format takes three arguments: hour,
     * minute and second.
     */
    private static final String TIME_FORMAT_WITH_HOUR = "%d小时" + TIME_FORMAT_WITHOUT_HOUR;
    /**
     * Filled lazily by getAppSharedPrefName and never reset.
     */
    private static String sSharedPreferencesName;
    /**
     * Last accepted click time in milliseconds for each class, read and written only through
     * isFastDoubleClick.
     */
    private static HashMap<Class, Long> sLastClickTimeMap = new HashMap<>();

    public static String changeTimeToDesc(long createTimeLong) {
        // Truncating to whole seconds puts now on the same scale as the argument, which is epoch
        // seconds.
        long nowTime = System.currentTimeMillis() / 1000;
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(nowTime * 1000);
        Calendar createCal = Calendar.getInstance();
        createCal.setTimeInMillis(1000 * createTimeLong);
        Date createTime = new Date(1000 * createTimeLong);
        // A plain difference of day-of-year numbers, e.g. created on day 100 and now on day 103
        // gives 3.
        int days = nowCal.get(Calendar.DAY_OF_YEAR) - createCal.get(Calendar.DAY_OF_YEAR);
        int year = nowCal.get(Calendar.YEAR) - createCal.get(Calendar.YEAR);
        long timeDiffInSeconds = nowTime - createTimeLong;
        // Any earlier calendar year wins over every relative label, even when only minutes have
        // passed across the year boundary.
        if (year > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
            return format.format(createTime);
        } else {
            if (timeDiffInSeconds < 60) {
                return "刚刚";
            } else if (timeDiffInSeconds < 3600) {
                return timeDiffInSeconds / 60 + "分钟前";
            } else if (timeDiffInSeconds < 24 * 3600) {
                // Under 12 hours always gives hours; between 12 and 24 hours, hours are kept only
                // on the same day, e.g. checked at 23:00, a 10:00 post gives "13小时前", while
                // checked at 09:00, a 20:00 post from the day before gives "昨天".
                if (timeDiffInSeconds < 12 * 3600 || days <= 0) {
                    return timeDiffInSeconds / 3600 + "小时前";
                }
                return "昨天";// 昨天，在12小时前到24小时前且跨天
            } else {
                // Here the gap is at least 24 hours, so the label comes from calendar days: 1 and
                // 2 get named words, 3 to 7 give e.g. "5天前", and 8 or more fall through to a
                // month-day date.
                if (days == 1) {
                    return "昨天";
                } else if (days == 2) {
                    return "前天";
                } else if (days >= 3 && days < 8) {
                    return days + "天前";
                }
                SimpleDateFormat format = new SimpleDateFormat("M月d日");
                return format.format(createTime);
            }
        }
    }

    /**
     * Treats the argument as a duration in seconds and keeps only the largest unit, truncating: 59
     * gives "59秒", 3599 gives "59分钟", 7200 gives "2小时" and 7199 gives "1小时".
     */
    public static String changeTimeToDescExactly(long createTimeLong) {
        if (createTimeLong < 60) {
            return createTimeLong + "秒";
        }
        if (createTimeLong < 3600) {
            long d = createTimeLong / 60;
            return d + "分钟";
        }
        long d = createTimeLong / 3600;
        return d + "小时";
    }

    /**
     * Takes epoch seconds and compares calendar dates only, ignoring time of day: another year
     * gives the full date, today, yesterday and the day before get words, and any other day of the
     * year gives month and day.
     */
    public static String changeTimeToDescRoughly(long createTimeLong) {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());
        Calendar createCal = Calendar.getInstance();
        Date createTime = new Date(createTimeLong * 1000);
        createCal.setTime(createTime);
        if (nowCal.get(Calendar.YEAR) != createCal.get(Calendar.YEAR)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
            return format.format(createTime);
        }
        int days = nowCal.get(Calendar.DAY_OF_YEAR) - createCal.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天 ";
        } else if (days == 2) {
            return "前天 ";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("M月d日");
            return format.format(createTime);
        }
    }

    public static int dip2px(float dpValue) {
        final float scale = Utils.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void exit(int code) {
        // Logged first because System.exit does not return.
        LogService.e("AppUtils"," System.exit() " + code);
        System.exit(code);
    }

    public static String getAppSharedPrefName() {
        // Built once from the package name, e.g. package a.b gives "a.b_preferences", then reused
        // on every later call.
        if (sSharedPreferencesName == null) {
            sSharedPreferencesName = QQLiveKidApplication.getAppContext().getPackageName() + "_preferences";
        }
        return sSharedPreferencesName;
    }

    public static String getAppVersion() {
        String version = getAppVersionName();
        if (!TextUtils.isEmpty(version)) {
            // split takes a regular expression, so the dot is escaped; an unescaped "." would
            // match every character.
            String[] strings = version.split("\\.");
            //7.6.85.6721 -> 7.6.85
            if (strings.length == 4) {
                version = version.substring(0, version.lastIndexOf('.'));
            }
        } else {
            // Only a null or empty name reaches this fallback.
            version = "4.0.0";
        }
        return version;
    }

    public static int getAppVersionCode(String packageName) {
        // Get version code from package name.
        try {
            PackageManager manager = QQLiveKidApplication.getAppContext().getPackageManager();
            // Any failure, including a package that is not installed, is turned into 0 by the
            // catch below.
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(manager,packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        // 使用应用自身的 context 查询版本名
        try {
            Context appContext = QQLiveKidApplication.getAppContext();
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(appContext.getPackageManager(),
                    appContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // A failed lookup yields the string "0", not null.
            return "0";
        }
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static int getCurrentDimensionPixelSize(int[] id, int defaultValue) {
        // Reads the attribute at index 0 of the given array.
        return getCurrentDimensionPixelSize(id, 0, defaultValue);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Counts whole-day steps from m (epoch milliseconds) up to calendar, starting at -1: a time
     * exactly 3 days earlier gives 2, one 2.5 days earlier also gives 2, and a time not before
     * calendar gives -1.
     */
    public static int getDay(Calendar calendar, long m) {
        Calendar myCalendar = Calendar.getInstance(Locale.getDefault());
        myCalendar.setTimeInMillis(m);
        int camp = -1;
        for (; myCalendar.before(calendar); ) {
            myCalendar.add(Calendar.DAY_OF_YEAR, 1);
            camp++;
        }
        return camp;
    }

    /**
     * 用于自动适配尺寸差异
     *
     * @return density
     */
    public static float getDensity() {
        return Utils.getResources().getDisplayMetrics().density; // 160dpi时density=1
    }

    public static long getDuring() {
        // Stored in milliseconds; the default is 1800000, i.e. 30 minutes, when the config allows
        // a default time, otherwise 0.
        return getValueFromPreferences("setting_user_paly_during_control",
                AndroidConfigUtil.getInstance().canUseDefaultTime() ? 1800000L : 0L);
    }

    private static long getLastClickTime(Class subtypeClass) {
        // A class that was never clicked reads as 0, so its first click always passes the interval
        // check in isFastDoubleClick.
        Long lastClickTime = sLastClickTimeMap.get(subtypeClass);
        return lastClickTime == null ? 0 : lastClickTime;
    }

    /**
     * Same stepping as getDay but by months: the result is one less than the number of month steps
     * needed to reach or pass calendar, and -1 when m is not before it.
     */
    public static int getMonth(Calendar calendar, long m) {
        Calendar myCalendar = Calendar.getInstance(Locale.getDefault());
        myCalendar.setTimeInMillis(m);
        int camp = -1;
        for (; myCalendar.before(calendar); ) {
            myCalendar.add(Calendar.MONTH, 1);
            camp++;
        }
        return camp;
    }

    public static int getNetWorkType() {
        int netType = 0; // 0代表无网络
        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;
        try {
            connectivityManager = (ConnectivityManager) QQLiveKidApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // 获取网络服务
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) { // 不为空则有网络
                    int nType = NetworkMonitor.getType(networkInfo);
                    switch (nType) {
                        case ConnectivityManager.TYPE_MOBILE:
                            netType = TYPE_CMNET;
                            // A mobile network stays TYPE_CMNET when extra info is absent or
                            // equals "cmnet" in any letter case, and becomes TYPE_CMWAP for any
                            // other extra info.
                            if (NetworkMonitor.netGetExInfo(networkInfo) != null
                                    && !"cmnet".equals(NetworkMonitor.netGetExInfo(networkInfo).toLowerCase())){
                                netType = TYPE_CMWAP;
                            }
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            netType = TYPE_WIFI;
                            break;
                        default:
                            netType = TYPE_OTHER;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Log the exception
            e.printStackTrace();
        }

        // After an exception, whatever value was set before it is returned, which is 0 if no
        // network type had been read yet.
        return netType;
    }

    public static int getPlatform() {
        // 3 for phones and 4 for tablets, as decided by isTabletDevice.
        return isTabletDevice() ? 4 : 3;
    }

    public static int getScreenHeight() {
        return Utils.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Utils.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getStackTraceString() // for debug
    {
        try {
            // Throwing and catching captures the current call stack so Log.getStackTraceString can
            // format it without any real error.
            throw new RuntimeException();
        } catch (Throwable e) {
            return Log.getStackTraceString(e);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // 38 pixels is returned whenever the reflective lookup below fails.
        int statusBarHeight = 38;
        try {
            // Reads the status_bar_height resource id from the platform's internal dimension class
            // by reflection, then resolves it to pixels through the app's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = Utils.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        return statusBarHeight;
    }

    public static long getTime() {
        return new Date().getTime();
    }

    /**
     * Splits the argument as a count of seconds; e.g. 3725 gives hour 1, minute 2, second 5 and
     * the text "1小时 2分钟 5秒".
     */
    public static String getTimeToDescExactly(long ms) {

        long second = (ms % 60);
        long minute = (ms / 60 % 60);
        long hour = ms / 3600;
        // Required because FORMATTER appends and toString returns the whole builder, which would
        // otherwise still hold the previous result.
        FORMAT_BUILDER.setLength(0);
        if (hour > 0) {
            return FORMATTER.format(TIME_FORMAT_WITH_HOUR, hour, minute, second).toString();
        } else if (minute > 0 && second > 0) {
            return FORMATTER.format(TIME_FORMAT_WITHOUT_HOUR, minute, second).toString();
        } else if (minute > 0) {
            return FORMATTER.format(TIME_FORMAT_WITHOUT_HOUR_SECEND, minute).toString();
        }
        return FORMATTER.format(TIME_FORMAT_WITHOUT_MIN, second).toString();
    }

    public static boolean getValueFromPreferences(String key, boolean defaultValue) {
        return KidMMKV.getBoolen(key, defaultValue);
    }

    public static int getVerticalRatioFlag(float ratio) {
        return isVerticalRatio(ratio) ? 1 : 0;
    }

    /**
     * Same stepping as getDay but by years; m not before calendar gives -1.
     */
    public static int getYear(Calendar calendar, long m) {
        Calendar myCalendar = Calendar.getInstance(Locale.getDefault());
        myCalendar.setTimeInMillis(m);
        int camp = -1;
        myCalendar.add(Calendar.YEAR, 0);
        for (; myCalendar.before(calendar); ) {
            myCalendar.add(Calendar.YEAR, 1);
            camp++;
        }
        return camp;
    }

    public static void hideInputMethod(Activity activity, boolean isHide) {
        if (activity == null) {
            return;
        }
        // Acts only when a view holds focus, since both calls need that view or its window token.
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isHide) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.showSoftInput(focusView, 1);
            }
        }
    }

    public static void installApk(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Context context = QQLiveKidApplication.getAppContext();
        if (context != null) {
            try {
                FileUtil.openFilePermission(apkFile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an Activity.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                context.startActivity(installIntent);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    public static int isAppInstall(String packageName) {
        // Return 0 if not exist.
        int versionCode = -1;
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = QQLiveKidApplication.getAppContext().getPackageManager();
            packageInfo = InstalledAppListMonitor.getPackageInfo(manager, packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        } catch (Exception e) {
            // Ignore
        }
        return versionCode;
    }

    /**
     * True when a click for the same class comes less than 500 ms after the last accepted one;
     * rejected clicks do not move the stored time, e.g. clicks at 1000, 1300 and 1600 ms: 1000 is
     * accepted, 1300 is rejected, and 1600 is 600 ms after 1000 and accepted.
     */
    public static boolean isFastDoubleClick(Class subtypeClass) {
        long time = System.currentTimeMillis();
        long timeD = time - getLastClickTime(subtypeClass);
        // A difference of 0 or less, from a same-millisecond repeat or a clock moved backward, is
        // treated as a new click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        setLastClickTime(subtypeClass, time);
        return false;
    }

    public static boolean isForGoogle() {
        // True only for channel ID 50.
        return ChannelConfig.getInstance().getChannelID() == 50;
    }

    public static boolean isTabletDevice() {
        try {
            // This channel is reported as not a tablet before the screen-based check runs.
            if (ChannelConfig.getInstance().isDiangdang()) {
                return false;
            }
            return AutoSizeConfig.getInstance().isPad();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Reached only when the checks throw, so an error counts as a tablet.
        return true;
    }

    /**
     * Returns 0 after starting the package's launch intent and -1 on any exception.
     */
    public static int launchAPP(Context context, String packName) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent appIntent = InstalledAppListMonitor.getLaunchIntentForPackage(pm,packName);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void remindException(Throwable e) {
        LogService.e("AppUtils",e);
    }

    /**
     * Removes the interface registered as "searchBoxJavaBridge_" from a platform WebView; a null
     * view is ignored and errors are only logged.
     */
    @SuppressLint("NewApi")
    public static void removeJavascriptInterface(WebView h5Webview) {
        if (AndroidUtils.hasHoneycomb()) {
            if (h5Webview != null) {
                try {
                    h5Webview.removeJavascriptInterface("searchBoxJavaBridge_");
                } catch (Exception e) {
                    LogService.e("AndroidUtils",e);
                }
            }
        }
    }

    /**
     * Same removal for the other WebView class accepted here.
     */
    @SuppressLint("NewApi")
    public static void removeJavascriptInterface(com.tencent.smtt.sdk.WebView h5Webview) {
        if (AndroidUtils.hasHoneycomb()) {
            if (h5Webview != null) {
                try {
                    h5Webview.removeJavascriptInterface("searchBoxJavaBridge_");
                } catch (Exception e) {
                    LogService.e("AndroidUtils",e);
                }
            }
        }
    }

    public static void removeValueFromPreferences(String key) {
        KidMMKV.removeValueForKey(key);
    }

    public static void setClipTxt(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label and is set through ClipboardMonitor rather than directly on
        // the manager.
        ClipData clip = ClipData.newPlainText(null, text);
        ClipboardMonitor.setPrimaryClip(clipboard,clip);
    }

    public static void setDuring(long during) {
        // The value and a change timestamp are written only when the duration differs from what is
        // stored, so repeated calls with the same value keep the first timestamp.
        if (during != getDuring()) {
            setValueToPreferences("setting_user_paly_during_control", during);
            KidMMKV.putLong("setting_user_paly_during_control_time", System.currentTimeMillis());
        }
        // This and the next step run on every call, changed or not.
        PlayTimeUtil.setSelectDuring(during);
        // 时长限制以分钟记录
        XQEDataManager.getInstance().mXQEData.timeLimit.set(String.valueOf(during / 60 / 1000));
    }

    /**
     * 开启硬件加速，特定机型除外。
     *
     * @param activity 需要开启硬件加速的activity
     */
    public static void setHardwareAccelerated(Activity activity) {
        // Nothing changes until the privacy policy is agreed, so earlier calls get no hardware
        // acceleration.
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            return;
        }
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // One specific model, device and brand running API 21 is left without the flag.
        if (Build.VERSION.SDK_INT == 21 && TextUtils.equals(DeviceUtils.getModel(), "S2")
                && TextUtils.equals(Build.DEVICE, "H2000")
                && TextUtils.equals(Build.BRAND, "EEBBK")) {
            return;
        }
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    private static void setLastClickTime(Class subtypeClass, long time) {
        sLastClickTimeMap.put(subtypeClass, time);
    }

    public static void setValueToPreferences(String key, boolean value) {
        KidMMKV.putBoolen(key, value);
    }

    public static void switchScreenStyle(final Activity activity, final boolean isFullScreen) {
        if (activity == null) {
            return;
        }
        if (isFullScreen) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In full screen the listener hides the system bars again whenever their visibility
            // changes, so bars revealed later are hidden again; the direct call below hides them
            // right away.
            activity.getWindow().getDecorView()
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            if (isFullScreen) {
                                AppUIUtils.hideSystemBars(activity);
                            }
                        }
                    });
            AppUIUtils.hideSystemBars(activity);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // The fullscreen bit is cleared from the attributes and NO_LIMITS is cleared too, then
            // the listener is removed so the bars shown below are not hidden again.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.getWindow().getDecorView()
                    .setOnSystemUiVisibilityChangeListener(null);
            AppUIUtils.showSystemBars(activity);
        }
    }

    public static int getCurrentDimensionPixelSize(int[] id, int index, int defaultValue) {
        if (id != null && ThemeInflater.getCurrentTheme() != null) {
            // The TypedArray has to be recycled after reading; an index with no value in the theme
            // falls back to defaultValue.
            TypedArray dims = ThemeInflater.getCurrentTheme().obtainStyledAttributes(id);
            if (dims != null) {
                defaultValue = dims.getDimensionPixelSize(index, defaultValue);
                dims.recycle();
            }
        }
        return defaultValue;
    }

    public static int getValueFromPreferences(String key, int defaultValue) {
        return KidMMKV.getInt(key, defaultValue);
    }

    public static long getValueFromPreferences(String key, long defaultValue) {
        return KidMMKV.getLong(key, defaultValue);
    }

    public static String getValueFromPreferences(String key, String defaultValue) {
        return KidMMKV.getString(key, defaultValue);
    }


    /**
     * Returns a fixed name, so getAppVersion always yields "6.7.7".
     */
    public static synchronized String getAppVersionName() {
        return "6.7.7.792";
    }

    public static void setValueToPreferences(String key, int value) {
        KidMMKV.putInt(key, value);
    }

    public static void setValueToPreferences(String key, long value) {
        KidMMKV.putLong(key, value);
    }

    public static void setValueToPreferences(String key, String value) {
        KidMMKV.putString(key, value);
    }

    public static int dip2px(float dpValue, float scale) {
        // Same rounding as dip2px(float), but with a density supplied by the caller.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getAppVersionCode() {
        return 792;
    }

    public static boolean isVerticalRatio(float w_h_ratio) {
        // Zero gives false; e.g. 9/16 = 0.5625 gives true and 16/9 gives false.
        if(w_h_ratio != 0 && w_h_ratio < 1){
            return true;
        }

        return false;
    }
}
