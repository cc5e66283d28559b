/*
 * Tracks the device's current Wi-Fi and cellular signal levels in two volatile statics and formats
 * them for request diagnostics. registerSignalStrengthsListener works on an executor thread: it
 * registers an RSSI-change broadcast receiver, schedules one Wi-Fi read, and starts a
 * HandlerThread that registers a PhoneStateListener, and those callbacks keep the statics current.
 * getWifiStateDesc and getCellularStateDesc read the cached levels and build a string ready to
 * append. When that network type is connected, they also pass the level to the report manager for
 * the given request. System services are looked up lazily from VBTransportInitTask.sContext, which
 * must be set before any of this runs.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;

import java.util.List;

/**
 * 获取信号强度辅助类
 */
class VBTransportSignalStrengthAssistant {


    /**
     * WiFi信号最大等级
     */
    static final int RSSI_MAX_LEVEL = 5;
    /**
     * 最小值，说明未连接上wifi或者信号不好
     */
    static final int RSSI_INVALID = -127;

    /**
     * 未知
     */
    static final int UNKNOWN = -1;

    /**
     * 信号强度监听
     */
    static PhoneStateListener sSignalStrengthsListener;

    /**
     * Holds the latest cellular level from the PhoneStateListener, or UNKNOWN until a callback has
     * produced one. It is volatile because it is written on the listener's HandlerThread and read
     * on request threads.
     */
    static volatile int mCellularSignalLevel = UNKNOWN;
    /**
     * Holds the latest Wi-Fi level, from 0 to RSSI_MAX_LEVEL - 1, or UNKNOWN. The receiver and
     * executor tasks write it, and it is read when request descriptions are built.
     */
    static volatile int mWifiSignalLevel = UNKNOWN;

    /**
     * Each manager is cached by its getter below on first use.
     */
    static WifiManager mWifiManager;
    static TelephonyManager mTelephonyManager;
    static ConnectivityManager mConnectivityManager;

    /**
     * Ignores the broadcast's extras and re-queries the connection through getWifiStrengthLevel,
     * so a disconnect or an invalid reading resets the cache to UNKNOWN.
     */
    static BroadcastReceiver sWifiRssiChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mWifiSignalLevel = VBTransportSignalStrengthAssistant.getWifiStrengthLevel();
        }
    };

    /**
     * Maps an RSSI in dBm onto RSSI_MAX_LEVEL buckets, so the result lies between 0 and 4.
     */
    static int calculateSignalLevel(int rssi) {
        return WifiManager.calculateSignalLevel(rssi, RSSI_MAX_LEVEL);
    }

    /**
     * Returns the existing listener if there is one, so repeated registration does not build a
     * second instance. A new PhoneStateListener delivers its callbacks on the Looper of the thread
     * that constructs it.
     */
    private static PhoneStateListener createSignalStrengthsListener() {
        if (sSignalStrengthsListener != null) {
            return sSignalStrengthsListener;
        }
        return new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                try {
                    // Any failure in this block is caught below and leaves the previous cellular
                    // level unchanged.
                    List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();

                    VBTransportNetworkState networkState = VBTransportNetwokTypeAssistant.getNetworkStateInner();

                    // The level source follows the current network type: the first NR entry for
                    // 5G, the first LTE entry for 4G, otherwise whatever entry comes first. No
                    // matching entry stores UNKNOWN.
                    if (networkState == VBTransportNetworkState.NETWORK_STATE_5G) {
                        mCellularSignalLevel = get5GStrengthLevel(cellSignalStrengths);
                    }
                    else if (networkState == VBTransportNetworkState.NETWORK_STATE_4G) {
                        mCellularSignalLevel = get4GStrengthLevel(cellSignalStrengths);
                    }
                    else {
                        mCellularSignalLevel = getOtherStrengthLevel(cellSignalStrengths);
                    }

                } catch (Throwable tr) {
                    VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "get wifi strength fail", tr);
                }
            }
        };
    }

    /**
     * Returns the level of the first LTE entry in the list; a list without one gives UNKNOWN.
     */
    static int get4GStrengthLevel(List<CellSignalStrength> cellSignalStrengths) {
        for (CellSignalStrength cellSignalStrength : cellSignalStrengths) {
            if (cellSignalStrength instanceof CellSignalStrengthLte) {
                return cellSignalStrength.getLevel();
            }
        }
        return UNKNOWN;
    }

    /**
     * Uses the same scan as get4GStrengthLevel, but for the first NR entry.
     */
    static int get5GStrengthLevel(List<CellSignalStrength> cellSignalStrengths) {
        for (CellSignalStrength cellSignalStrength : cellSignalStrengths) {
            if (cellSignalStrength instanceof CellSignalStrengthNr) {
                return cellSignalStrength.getLevel();
            }
        }
        return UNKNOWN;
    }

    /**
     * Builds a fragment that starts with a comma so it can be appended to another description,
     * e.g. ", cellular strength level:3, cellular connected:CONNECTED". The level comes from the
     * cache and is not queried here. It goes to the report manager only while mobile data is
     * connected, and it may still be UNKNOWN then.
     */
    static String getCellularStateDesc(long requestId) {
        StringBuilder sb = new StringBuilder();
        // Read once into a local, so the appended text and the reported value agree even if the
        // listener updates the field in between.
        int signalLevel = mCellularSignalLevel;
        if (signalLevel != UNKNOWN) {
            sb.append(", cellular strength level:").append(signalLevel);
        }
        // A null NetworkInfo omits the connection text and skips reporting; that covers no
        // manager, no such network, or a failed lookup.
        NetworkInfo networkInfo = getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                // 更新信号强度
                VBTransportReportManager.getInstance().setSignalStrengthLevel(requestId, signalLevel);
            }
            sb.append(", cellular connected:").append(networkInfo.getState());
        }
        return sb.toString();
    }

    /**
     * Caches the manager on first use and requires VBTransportInitTask.sContext to be non-null.
     */
    static ConnectivityManager getConnectivityManager() {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) VBTransportInitTask.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    /**
     * Returns null when the manager is unavailable or the lookup throws; callers treat null as not
     * connected.
     */
    static NetworkInfo getNetworkInfo(int netType) {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return null;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getNetworkInfo(netType);
        } catch (Throwable e) {
            VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "get networkInfo fail", e);
        }
        return networkInfo;
    }

    /**
     * Takes the first entry of any technology; a null or empty list gives UNKNOWN.
     */
    static int getOtherStrengthLevel(List<CellSignalStrength> cellSignalStrengths) {
        if (cellSignalStrengths == null || cellSignalStrengths.isEmpty()) {
            return UNKNOWN;
        }
        return cellSignalStrengths.get(0).getLevel();
    }

    static TelephonyManager getTelephonyManager() {
        if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) VBTransportInitTask.sContext.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return mTelephonyManager;
    }

    static WifiManager getWifiManager() {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) VBTransportInitTask.sContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return mWifiManager;
    }

    /**
     * Works like getCellularStateDesc, but when no level is cached it omits the level text and
     * schedules an asynchronous read. Only a later call can see that result, and the report
     * manager still receives UNKNOWN for this request if Wi-Fi is connected.
     */
    static String getWifiStateDesc(long requestId) {
        StringBuilder sb = new StringBuilder();
        int signalLevel = mWifiSignalLevel;
        if (signalLevel != UNKNOWN) {
            sb.append(", wifi strength level:").append(signalLevel);
        } else {
            // 上次未成功获取，这次重新获取
            updateWifiStrengthLevel();
        }
        NetworkInfo networkInfo = getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                // 更新信号强度
                VBTransportReportManager.getInstance().setSignalStrengthLevel(requestId, signalLevel);
            }
            sb.append(", wifi connected:").append(networkInfo.getState());
        }
        return sb.toString();
    }

    /**
     * Reads the current Wi-Fi level synchronously. It returns UNKNOWN when the manager or
     * connection info is missing, when Wi-Fi is not connected, when the RSSI equals RSSI_INVALID,
     * or when anything throws; otherwise the RSSI is bucketed by calculateSignalLevel.
     */
    static int getWifiStrengthLevel() {
        int signalStrengthLevel = UNKNOWN;
        try {
            WifiManager wifiManager = getWifiManager();
            if (wifiManager == null) {
                return UNKNOWN;
            }
            WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
            if (wifiInfo == null) {
                return UNKNOWN;
            }
            NetworkInfo networkInfo = getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null) {
                return UNKNOWN;
            }
            if (!networkInfo.isConnected()) {
                return UNKNOWN;
            }
            int rssi = wifiInfo.getRssi();
            if (rssi != RSSI_INVALID) {
                signalStrengthLevel = calculateSignalLevel(rssi);

            }
        } catch (Throwable tr) {
            VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "get wifi strength fail", tr);
        }
        return signalStrengthLevel;
    }

    /**
     * Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as having no card; every other state, such
     * as a locked SIM, counts as present.
     */
    private static boolean hasSimCard() {
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null) {
            return false;
        }
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
        }
        return result;
    }

    private static void registerCellularStrengthListener() {

        // Without a SIM no listener is registered, so the cellular level stays UNKNOWN.
        if (!hasSimCard()) {
            return;
        }
        TelephonyManager tm = getTelephonyManager();
        if (tm == null) {
            return;
        }
        // Stored before registering so that createSignalStrengthsListener returns this instance on
        // later calls.
        sSignalStrengthsListener = createSignalStrengthsListener();
        LocationMonitor.listen(tm, sSignalStrengthsListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }



    /**
     * Runs all registration off the calling thread. Because the receiver is registered before the
     * initial read, an RSSI change during that read still updates the cache.
     */
    public static void registerSignalStrengthsListener() {
        VBTransportExecutors.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    registerWifiRssiChangeReceiver();
                    updateWifiStrengthLevel();
                    // 在带 Looper 的线程中注册蜂窝信号监听
                    startCellularStrengthRegisterThread();
                } catch (Throwable tr) {
                    VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "register strength change listener fail", tr);
                }
            }
        });
    }

    private static void registerWifiRssiChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        VBTransportInitTask.sContext.registerReceiver(sWifiRssiChangeReceiver, intentFilter);
    }

    /**
     * The thread calls registerCellularStrengthListener once its Looper exists, so the listener
     * built there is bound to this thread and its callbacks run on it.
     */
    static void startCellularStrengthRegisterThread() {
        new HandlerThread("cellularStrengthThread") {
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
                registerCellularStrengthListener();
            }
        }.start();
    }

    /**
     * Posts a one-shot read to the executor. The UNKNOWN check runs inside the task, so a value
     * the receiver has already written is not overwritten.
     */
    static void updateWifiStrengthLevel() {
        VBTransportExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // 当前无信号强度信息，主动获取一次
                if (mWifiSignalLevel == UNKNOWN) {
                    mWifiSignalLevel = getWifiStrengthLevel();
                }
            }
        });
    }
}
