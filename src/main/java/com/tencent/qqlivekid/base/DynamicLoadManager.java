/*
 * Holds fixed settings for a native library fetched at runtime: its file name, a target path and
 * directory inside the app's private "libs" directory, a download location, an expected digest and
 * a byte size given as a string.
 */
package com.tencent.qqlivekid.base;

import android.content.Context;

public class DynamicLoadManager {
    public static final String INTERNAL_SO_FILE = "libcocos2djs.so";
    /**
     * Built when the class first loads, so the application context must already be available.
     */
    public static final String INTERNAL_SO_PATH = QQLiveKidApplication.getAppContext().getDir("libs", Context.MODE_PRIVATE).getAbsoluteFile() + "/" + INTERNAL_SO_FILE;
    public static final String INTERNAL_SO_DIR = QQLiveKidApplication.getAppContext().getDir("libs", Context.MODE_PRIVATE).getAbsoluteFile() + "/";
    public static final String URL = "https://downloads.example/app_so/libcocos2djs.5.7.0.so";
    public static final String MD5 = "C371AC8C5F20F96380A7202A20EC643D";
    public static final String SIZE = "15594496";
}
