/*
 * Loads the "sona" native library once per process and caches the outcome. It uses the external
 * ISonaNativeExternalLoader when one is set and System.loadLibrary otherwise, then accepts the
 * load only if the native core reports a version compatible with the Java side. The outcome is
 * cached in isLibLoaded under isLibLoadedLock, which loadLibIfNeeded, isLibLoaded and setLibLoader
 * all share. A failed attempt is retried on the next call, while a success is final. A loader set
 * after a successful load is stored but never used.
 */
package com.tencent.sona;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.sona.api.ISonaNativeExternalLoader;
import com.tencent.sona.utils.SonaLog;

/**
 * Sona native library loader.
 */
public class SonaNativeLibraryLoader {
    /**
     * Passed to the external loader and compared against the native version; only its first four
     * characters take part in the check.
     */
    private static final String SONA_CORE_VERSION = "1.0.9.00070";

    private static final String TAG = "[Sona]SonaNativeLibraryLoader";

    private static final String LIB_SONA_CORE_PREFIX = "sona";

    private static Object isLibLoadedLock = new Object();
    private static boolean isLibLoaded = false;

    private static ISonaNativeExternalLoader mLibLoader = null;

    /**
     * Returns an empty string instead of throwing when the native call fails, for example before
     * the library is loaded.
     */
    public static String getCoreVersion() {
        String version = "";
        try {
            version = getSonaCoreVersion();
        } catch (Throwable t) {
            SonaLog.i(TAG, t.getMessage());
        }
        return version;
    }

    private native static String getSonaCoreVersion();

    /**
     * Triggers a load attempt first, so a false result means the attempt just made also failed;
     * the exception it throws is only logged.
     */
    public static boolean isLibLoaded() {
        try {
            loadLibIfNeeded(null);
        } catch (Throwable e) {
            SonaLog.i(TAG, "TPNativeLibraryLoader isLibLoaded error:" + e.getMessage());
        }
        synchronized (isLibLoadedLock) {
            return isLibLoaded;
        }
    }

    /**
     * Compares the first four characters, ignoring case. With "1.0.9.00070", a native "1.0.12"
     * matches while "1.1.0" does not. Either string being null, empty or shorter than four
     * characters gives false.
     */
    private static boolean isMatchJavaAndSonaCore(String javaVer, String nativeVer) {
        boolean result = false;
        if (!TextUtils.isEmpty(javaVer) && !TextUtils.isEmpty(nativeVer)) {
            result = javaVer.regionMatches(true, 0, nativeVer, 0, 4);
        }
        return result;
    }

    /**
     * The context argument is not used here. A native version call that throws is not caught, so
     * the exception propagates to the caller.
     */
    private static boolean loadLib(Context context) {
        boolean loadResult = false;
        if (mLibLoader != null) {
            loadResult = mLibLoader.loadLib(LIB_SONA_CORE_PREFIX, SONA_CORE_VERSION);
        } else {
            loadResult = loadLibDefault(LIB_SONA_CORE_PREFIX);
        }

        // check monnet version
        String nativeCoreVer = "";
        String javaCoreVer = SONA_CORE_VERSION;
        if (loadResult) {
            nativeCoreVer = getSonaCoreVersion();
            boolean match = isMatchJavaAndSonaCore(javaCoreVer, nativeCoreVer);
            if (!match) {
                loadResult = false;
                SonaLog.i(TAG, "nativeMonetCoreVer(" + nativeCoreVer
                        + ") doesn't match javaMonetCoreVer:(" + javaCoreVer + ")");
            }
        }

        if (loadResult) {
            SonaLog.i(TAG, "native libs loaded successfully");
        } else {
            SonaLog.i(TAG, "failed to load native libs");
        }
        return loadResult;
    }

    /**
     * Any Throwable, including UnsatisfiedLinkError, becomes a false result.
     */
    private static boolean loadLibDefault(String libName) {
        boolean loadResult = false;
        try {
            SonaLog.i(TAG, "loadLibDefault loading " + libName);
            System.loadLibrary(libName);
            loadResult = true;
            SonaLog.i(TAG, "loadLibDefault " + libName + " loaded successfully");
        } catch (Throwable t) {
            SonaLog.i(TAG, "loadLibDefault failed to load " + libName + "," + t.getMessage());
        }
        return loadResult;
    }

    /**
     * Throws whenever the library is still not loaded after this call, including when an earlier
     * call already failed and this retry fails again.
     */
    public static void loadLibIfNeeded(Context context) throws UnsupportedOperationException {
        synchronized (isLibLoadedLock) {
            if (!isLibLoaded) {
                isLibLoaded = loadLib(context);
                if (isLibLoaded) {
                    SonaLog.i(TAG, "SonaNativeLibraryLoader load lib successfully");
                } else {
                    SonaLog.i(TAG, "SonaNativeLibraryLoader load lib failed");
                }
            }
            if (!isLibLoaded) {
                throw new UnsupportedOperationException("Failed to load native library");
            }
        }
    }

    /**
     * The loader is stored before taking the lock, and a load is attempted at once; unlike
     * loadLibIfNeeded, a failure is only logged, not thrown.
     */
    public static void setLibLoader(ISonaNativeExternalLoader loader) {
        mLibLoader = loader;

        synchronized (isLibLoadedLock) {
            if (!isLibLoaded) {
                isLibLoaded = loadLib(null);
                if (isLibLoaded) {
                    SonaLog.i(TAG, "setLibLoader load lib successfully");
                } else {
                    SonaLog.i(TAG, "setLibLoader load lib failed");
                }
            }
        }
    }
}
