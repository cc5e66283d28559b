/*
 * Null-safe checks and lookups: the isEmpty overloads treat null like an empty value, and the
 * context helpers read resources, thread and package state without throwing on a missing context.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Small null-safe helpers shared by the modules.
 */
public class Utils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(ListenerMgr<?> mgr) {
        return mgr == null || mgr.size() == 0;
    }

    public static String emptyAs(String s, String fallback) {
        // Both null and "" give the fallback; a string of spaces is kept.
        return isEmpty(s) ? fallback : s;
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        // A stored null element also gives null here, so callers cannot tell it from an
        // out-of-range index.
        return list.get(index);
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static Resources getResources() {
        Context context = UtilsConfig.getAppContext();
        // Before UtilsConfig.setData has run, this falls back to the system resources, which hold
        // only framework resources and not the app's own.
        return context == null ? Resources.getSystem() : context.getResources();
    }

    public static boolean isInMainThread() {
        // On a thread without a looper, myLooper() is null, so the answer is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra package details, because only the success of the lookup
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
