/*
 * Holds process-wide download state in static fields: an init flag, a ckey version, the Wi-Fi flag
 * and the global download listener. initDownload sets the flag, but only when
 * TVKTencentDownloadProxy is initialized or has an application context, and deInit clears it. The
 * other methods read or write a single field, apart from isP2PExist, which returns true, and
 * setConfig, which is empty.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;

public class TVKDownloadProxy {
    private static final String FILE_NAME = "TVKDownloadProxy.java";
    private static final String TAG = "downloadProxy";

    private static int cKeyVer;
    private static boolean isInit = false;
    private static boolean mIsWifiOn;
    private static IVBDownloadListener mDownloadListener = null;

    /**
     * 全局去初始化
     */
    public static void deInit() {
        isInit = false;
    }

    /**
     * 获取ckey version
     */
    public static int getCkeyVer() {
        return cKeyVer;
    }

    /**
     * 获取下载全局监听
     */
    public static IVBDownloadListener getDownloadListener() {
        return mDownloadListener;
    }

    /**
     * 获取wifi状态
     */
    public static boolean getWifiOn() {
        return mIsWifiOn;
    }

    /**
     * 全局初始化
     */
    public static synchronized void initDownload() {
        // Because the method is synchronized, concurrent callers share one check-and-set. A call
        // after a successful one returns at once. While the proxy is uninitialized and has no
        // context, the flag stays false, so a later call can try again.
        if (isInit || (!TVKTencentDownloadProxy.isInit() && TVKTencentDownloadProxy.getApplicationContext() == null)) {
            return;
        }
        isInit = true;
    }

    /**
     * 判断初始化状态
     */
    public static boolean isInit() {
        return isInit;
    }

    /**
     * 获取P2P local service是否存在
     *
     * @return 始终返回true
     */
    public static boolean isP2PExist() {
        return true;
    }

    public static void setConfig() {
    }

    public static void setDownloadListener(IVBDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    public static void setWifi(boolean isOn) {
        mIsWifiOn = isOn;
    }
}
