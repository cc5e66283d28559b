package com.tencent.qqlive.moduleupdate.api;

import android.util.Log;

/**
 * The module update's log: to the app's log when one is set, else to logcat. Levels are those of
 * android.util.Log (2 verbose ... 6 error).
 */
public class TVKModuleUpdateLog {
    private static volatile ITVKModuleUpdateLog sUtils;

    public static void setUtils(ITVKModuleUpdateLog utils) {
        sUtils = utils;
    }

    public static void printTag(String filename, int line, int level, String tag, String msg) {
        ITVKModuleUpdateLog utils = sUtils;
        if (utils != null) {
            utils.printLog(filename, line, level, tag, msg);
            return;
        }
        String text = "[" + filename + ":" + line + "] " + msg;
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag == null ? "ModuleUpdate" : tag, text);
    }
}
