/*
 * Static SDK facade that forwards version, load-state, loader and logging calls to
 * SonaNativeLibraryLoader and SonaLog, and tracks whether initSdk has succeeded.
 */
package com.tencent.sona.api;

import android.content.Context;

import com.tencent.sona.SonaNativeLibraryLoader;
import com.tencent.sona.utils.SonaLog;

public class SonaManager {

    private static Context mAppContext = null;
    private static boolean isInit = false;

    public static String getCoreVersion() {
        return SonaNativeLibraryLoader.getCoreVersion();
    }

    /**
     * isInit is set before loading and reset if loading throws UnsupportedOperationException, so a
     * failed call can be retried. Once isInit is true, later calls skip loading and keep the first
     * context. The return value reflects the load outcome.
     */
    public static boolean initSdk(Context context) {
        if (!isInit) {
            mAppContext = context;
            isInit = true;

            try {
                SonaNativeLibraryLoader.loadLibIfNeeded(context);
            } catch (UnsupportedOperationException e) {
                isInit = false;
                SonaLog.e("[Sona]", "Init Failed! " + e.toString());
            }
        }

        SonaLog.e("[Sona]", "Init Success! ");

        return isInit;
    }

    public static boolean isLibLoaded() {
        return SonaNativeLibraryLoader.isLibLoaded();
    }

    public static void setDebugEnable(boolean enable) {
        SonaLog.setDebugEnable(enable);
    }

    /**
     * Takes effect only when called before the library has loaded successfully.
     */
    public static void setLibLoader(ISonaNativeExternalLoader loader) {
        SonaNativeLibraryLoader.setLibLoader(loader);
    }

    public static void setLogListener(ISonaLogListener listener) {
        SonaLog.setOnLogListener(listener);
    }
}
