/*
 * Static helpers that keep no state apart from the screen size that initParams stores in sWidth
 * and sHeight. getSharedPreferences and getApkName take their Context from
 * QADUtilsConfig.getAppContext and return null or "" when none is set. Most helpers turn null or
 * failing input into a default (empty string, null, false or the given value) instead of throwing,
 * and the dialog helpers catch what show and dismiss throw.
 */
package com.tencent.qqlive.qadconfig.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.qadcore.view.AdCorePage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the ad modules: strings, numbers, json, dates, files, dialogs and preferences.
 */
public class QADUtil {
    /**
     * Screen size in pixels, read by initParams; 0 until then.
     */
    public static int sWidth;
    public static int sHeight;

    public static void initParams(Application app) {
        if (app == null) {
            return;
        }
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        if (metrics != null) {
            // Taking min and max makes the values independent of orientation: a landscape
            // 1920x1080 screen still gives sWidth 1080 and sHeight 1920.
            sWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
            sHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public static String getSafeString(String str) {
        return str == null ? "" : str;
    }

    /**
     * The string is trimmed first, so " 42 " gives 42, while "4.2" or an overflowing value gives
     * defaultValue.
     */
    public static int parseInt(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static SharedPreferences getSharedPreferences(String name) {
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Rejects empty input, one fixed id compared without regard to case, and ids made only of '0'.
     */
    public static boolean isValidAndroidId(String androidId) {
        return !TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equalsIgnoreCase(androidId)
                && !isAllSameChar(androidId, '0');
    }

    public static boolean isValidImei(String imei) {
        return !TextUtils.isEmpty(imei) && !isAllSameChar(imei, '0');
    }

    public static boolean isValidMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        // Separators are stripped before checking, so "00:00:00:00:00:00" becomes "000000000000"
        // and is rejected, as is one fixed address.
        String plain = mac.replace(":", "").replace("-", "");
        return !isAllSameChar(plain, '0') && !"020000000000".equals(plain);
    }

    private static boolean isAllSameChar(String str, char c) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != c) {
                return false;
            }
        }
        return true;
    }

    public static HashMap<String, String> getCoreReportParams(AdCorePage adPage, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        if (adPage != null) {
            params.put("oid", getSafeString(adPage.getOid()));
            params.put("soid", getSafeString(adPage.getSoid()));
            params.put("adReportKey", getSafeString(adPage.getAdReportKey()));
            params.put("adReportParams", getSafeString(adPage.getAdReportParams()));
        }
        // The extra pair is put last, so a key such as "oid" replaces the page's value.
        if (key != null) {
            params.put(key, getSafeString(value));
        }
        return params;
    }

    public static String getFileNameNoSuffix(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        // dot > 0 keeps names that only start with a dot, such as ".nomedia", whole; "a.b.mp4"
        // gives "a.b".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Both calendars use the default time zone, so two instants count as the same day only when
     * year and day of year match in local time.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            // A new Gson is built on each call; with HTML escaping disabled, characters such as
            // '<' and '=' are written as they are. Any failure gives "".
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            return gson.toJson(object);
        } catch (Throwable e) {
            return "";
        }
    }

    public static ArrayList<String> toArrayList(List<String> list) {
        if (list == null) {
            return null;
        }
        // An ArrayList is returned as the same instance, so later changes through either reference
        // affect both.
        return list instanceof ArrayList ? (ArrayList<String>) list : new ArrayList<>(list);
    }

    public static void showDialog(Dialog dialog) {
        // The dialog is skipped when it is already showing or its activity is finishing; showing
        // on a finishing activity could throw.
        if (dialog == null || dialog.isShowing() || isActivityFinishing(dialog.getContext())) {
            return;
        }
        try {
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean isActivityFinishing(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached; a context with no activity
        // underneath counts as not finishing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    public static String getApkName() {
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getClassName(Object object) {
        return object == null ? "null" : object.getClass().getName();
    }

    public static boolean isHttp(String url) {
        if (url == null) {
            return false;
        }
        String lowerUrl = url.toLowerCase(Locale.ROOT);
        return lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://");
    }
}
