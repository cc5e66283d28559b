// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK).
// Global settings of the proxy; the stand-in has no native library and no offline cache to verify.
package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;

public class TPDownloadProxyHelper {

    private static final String NATIVE_LIB_VERSION = "standin";

    private static volatile Context sContext;
    private static volatile boolean sUseService;
    private static volatile ITPDLProxyNativeLibLoader sNativeLibLoader;
    private static volatile ITPOfflineVinfoAdapter sOfflineVinfoAdapter;

    public static String getNativeLibVersion() {
        return NATIVE_LIB_VERSION;
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void setUseService(boolean useService) {
        sUseService = useService;
    }

    public static void setNativeLibLoader(ITPDLProxyNativeLibLoader loader) {
        sNativeLibLoader = loader;
    }

    public static void setTPOfflineVinfoAdapter(ITPOfflineVinfoAdapter adapter) {
        sOfflineVinfoAdapter = adapter;
    }

    /** Bytes of the resource found in the offline cache at the storage path: the stand-in caches none. */
    public static long verifyOfflineCacheSync(String storagePath, int fileFormat, String resourceId, String keyId) {
        return 0;
    }

    /** The exttag of an HLS offline request; the stand-in proxy adds none. */
    public static String getHLSOfflineExttag(String vid, String lnk, int formatId, int randNum) {
        return "";
    }
}
