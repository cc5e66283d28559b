/*
 * Loads the native core library once per process and then accepts it only if the core's reported
 * version agrees with the Java-side version constant. The load goes through an injected external
 * loader when one is set, otherwise through System.loadLibrary. setLibLoader stores the loader and
 * tries a load at once. loadLibIfNeeded retries on every call until a success is recorded and
 * throws while the library is still unloaded. isLibLoaded wraps that and turns the exception into
 * a false result.
 */
package com.tencent.monet;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.monet.utils.TPMonetLog;

/**
 * It is used to load monet-related native libraries
 */
public class TPMonetNativeLibraryLoader {
    private static final String TAG = "[Monet]TPMonetNativeLibraryLoader";

    private static final String LIBMONETCOREPREFIX = "tpmonet";
    /**
     * Expected native core version; only its first four characters, compared ignoring case, decide
     * whether the native library is accepted.
     */
    private static final String MONET_CORE_VERSION = "1.0.0.0008";

    private static Object                            mIsLibLoadedLock = new Object();
    /**
     * Read and written only while holding mIsLibLoadedLock; once true it stays true, so no later
     * call loads again.
     */
    private static boolean                           mIsLibLoaded     = false;
    private static ITPMonetNativeExternalLoader mLibLoader       = null;

    /**
     * Loads with a null Context when nothing is loaded yet; a loader set after a successful load
     * is stored but never used.
     */
    public static void setLibLoader(ITPMonetNativeExternalLoader externalLoader) {
        mLibLoader = externalLoader;
        synchronized (mIsLibLoadedLock) {
            if (!mIsLibLoaded) {
                mIsLibLoaded = loadLib(null);
                if (mIsLibLoaded) {
                    TPMonetLog.i(TAG, "setLibLoader load lib successfully");
                } else {
                    TPMonetLog.i(TAG, "setLibLoader load lib failed");
                }
            }
        }
    }

    public static String getLibVersion() {
        return getMonetCoreVersion();
    }

    /**
     * 加载 Native 库
     * 
     * @throws UnsupportedOperationException 加载Native库出错
     */
    public static void loadLibIfNeeded(Context context) throws UnsupportedOperationException {
        synchronized (mIsLibLoadedLock) {
            if (!mIsLibLoaded) {
                mIsLibLoaded = loadLib(context);
                if (mIsLibLoaded) {
                    TPMonetLog.i(TAG, "TPMonetNativeLibraryLoader load lib successfully");
                } else {
                    TPMonetLog.i(TAG, "TPMonetNativeLibraryLoader load lib failed");
                }
            }
            if (!mIsLibLoaded) {
                throw new UnsupportedOperationException("Failed to load native library");
            }
        }
    }

    /**
     * Forces a load attempt first, so a call can trigger loading; any failure is only logged and
     * the recorded flag is returned.
     */
    public static boolean isLibLoaded() {
        try {
            loadLibIfNeeded(null);
        } catch (Throwable e) {
            TPMonetLog.i(TAG, "TPNativeLibraryLoader isLibLoaded error:" + e.getMessage());
        }

        synchronized (mIsLibLoadedLock) {
            return mIsLibLoaded;
        }
    }

    /**
     * Calling the native method before the library is loaded throws UnsatisfiedLinkError, which
     * lands here and yields "unknown".
     */
    public static String getMonetCoreVersion() {
        try {
            return _getMonetCoreVersion();
        } catch (Throwable e) {
            TPMonetLog.i(TAG, e.getMessage());
            return "unknown";
        }
    }

    private static boolean loadLib(Context context) {
        // Read once into a local so one attempt uses a single loader even if setLibLoader swaps it
        // concurrently.
        ITPMonetNativeExternalLoader externalLoader = mLibLoader;
        boolean isLoadLibSuccessful;

        if (externalLoader != null) {
            isLoadLibSuccessful = externalLoader.loadLib(LIBMONETCOREPREFIX);
        } else {
            isLoadLibSuccessful = loadLibDefault(LIBMONETCOREPREFIX, context);
        }

        // just check that java MonetSdk version matches monet core version <^-^>
        if (isLoadLibSuccessful) {
            String nativeMonetCoreVer = getMonetCoreVersion();
            // A library that loads but reports another core version is treated as a failed load,
            // leaving mIsLibLoaded false.
            isLoadLibSuccessful = isMatchJavaAndMonetCore(MONET_CORE_VERSION, nativeMonetCoreVer);
            if (!isLoadLibSuccessful) {
                TPMonetLog.i(TAG, "nativeMonetCoreVer(" + nativeMonetCoreVer + ") doesn't match javaMonetCoreVer:(" + MONET_CORE_VERSION + ")");
            }
        }

        if (isLoadLibSuccessful) {
            TPMonetLog.i(TAG, "Native libs loaded successfully");
        } else {
            TPMonetLog.i(TAG, "Failed to load native libs");
        }
        return isLoadLibSuccessful;
    }

    private static boolean loadLibDefault(String strLibPrefix, Context context) {
        boolean loadSucc = false;

        try {
            TPMonetLog.i(TAG, "loadLibDefault loading " + strLibPrefix);
            System.loadLibrary(strLibPrefix);
            loadSucc = true;
            TPMonetLog.i(TAG, "loadLibDefault " + strLibPrefix + " loaded successfully");
        } catch (Throwable e) {
            TPMonetLog.i(TAG, "loadLibDefault failed to load " + strLibPrefix + "," + e.getMessage());
        }

        return loadSucc;
    }

    private static boolean isMatchJavaAndMonetCore(String javaMonetCoreVer, String nativeMonetCoreVer) {
        if (TextUtils.isEmpty(javaMonetCoreVer) || TextUtils.isEmpty(nativeMonetCoreVer)) {
            return false;
        }
        // A native version shorter than four characters fails here. Example: "1.0.0.0008" against
        // "1.0.3.0001" matches on "1.0.", while against "unknown" it fails on "unkn".
        return javaMonetCoreVer.regionMatches(true, 0, nativeMonetCoreVer, 0, 4);
    }

    private static native String _getMonetCoreVersion();
}
