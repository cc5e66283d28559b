/*
 * Finds the process Application by a reflective call, with the UtilsConfig context as fallback,
 * converts dp to pixels, and answers whether the running platform is at least a given API level.
 * Each version check compares SDK_INT with >=, so it stays true on every later release.
 */
package com.tencent.qqlive.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * The application object and the platform version checks.
 */
public class AndroidUtils {
    /** The process's Application, as ActivityThread holds it; null where it can't be read. */
    public static Application getCurrentApplication() {
        // ActivityThread is not public API, so it is reached by reflection; any failure in the
        // lookup or the invoke lands in the catch.
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Context context = UtilsConfig.getAppContext();
            // The fallback is used only if the stored context is itself the Application; an
            // activity or any other context gives null.
            return context instanceof Application ? (Application) context : null;
        }
    }

    public static int dip2px(Context context, float dp) {
        // A null context falls back to the shared resources from Utils.
        float density = context == null ? Utils.getResources().getDisplayMetrics().density
                : context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 is 4.5, plus 0.5 is 5.
        return (int) (dp * density + 0.5f);
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
