/*
 * Keeps one shared object that prepares Wi-Fi for device discovery, starts scans through
 * ProjectionHelp, and passes found or lost device lists to registered listeners. The constructor,
 * reached only through getInstance, takes a multicast lock and a Wi-Fi lock, installs
 * scanDeviceCallBack on ProjectionHelp and registers for network changes. search records the
 * current SSID and asks ProjectionHelp to scan. The SDK then calls onDeviceFound or onDeviceLost,
 * and both go through notifyListeners. Listeners are held weakly in mCallbacks, which the
 * register, unregister and notify paths all lock on, and a network disconnect clears the SSID and
 * sends listeners a null list.
 */
package com.tencent.qqlive.dlna;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.api.inter.IScanDeviceCallBack;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DlnaDeviceSearchModel implements NetworkMonitor.ConnectivityChangeListener {
    private static final int SEARCH_INTERVAL = 2000;
    private static final int STOP_INTERVAL = 10000;
    private static final String TAG = "DlnaDeviceSearchModel";
    private static final int TIME_INTERVAL = 1000;
    /**
     * Volatile so that the double-checked creation in getInstance shows other threads a fully
     * built object.
     */
    private static volatile DlnaDeviceSearchModel mInstance = null;
    /**
     * Weak references let a listener be garbage collected without unregistering; cleared entries
     * are pruned on the next notify or unregister. Access is guarded by synchronizing on this
     * list.
     */
    private ArrayList<WeakReference<IDlnaDeviceChange>> mCallbacks = new ArrayList<>();
    /**
     * Starts empty, is reset to empty on disconnect, and is never left null by search.
     */
    private String mCurrentWifiSsid = "";
    private boolean mIsLastHasDevice = false;
    private IScanDeviceCallBack scanDeviceCallBack = new IScanDeviceCallBack() {
        public void onScanStarted(int result) {
        }

        public void onScanFinished(int result) {
        }

        public void onScanCancel() {
        }

        // Lost and found both forward the list the SDK supplies unchanged, so listeners get the
        // SDK's list for either event rather than a difference computed here.
        public void onDeviceLost(List<DeviceWrapper> deviceList) {
            DlnaDeviceSearchModel.this.notifyListeners(deviceList);
        }

        public void onDeviceFound(List<DeviceWrapper> deviceList) {
            DlnaDeviceSearchModel.this.notifyListeners(deviceList);
        }

        // Defers to the interface's default handling; no state in this class changes on a scan
        // error.
        public void onScanError(DiscoveryType type, int errorCode) {
            IScanDeviceCallBack.super.onScanError(type, errorCode);
        }
    };
    private int mTimes = 0;
    private boolean mIsSearching = false;

    public interface IDlnaDeviceChange {
        void onDlnaDeviceChange(List<DeviceWrapper> list);
    }

    private DlnaDeviceSearchModel() {
        WifiManager wifiManager = (WifiManager) QQLiveKidApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // Android filters out multicast packets on Wi-Fi unless a multicast lock is held, and
            // DLNA discovery uses multicast. A failure is only logged, so construction still
            // completes.
            WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("multicastLock");
            multicastLock.setReferenceCounted(true);
            multicastLock.acquire();
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
        try {
            WifiManager.WifiLock wifiLock;
            // Mode 3 is WIFI_MODE_FULL_HIGH_PERF, which needs API 12 or later; older releases fall
            // back to mode 1, WIFI_MODE_FULL.
            if (AndroidUtils.hasHoneycombMR1()) {
                wifiLock = wifiManager.createWifiLock(3, "wifiLock");
            } else {
                wifiLock = wifiManager.createWifiLock(1, "wifiLock");
            }
            wifiLock.setReferenceCounted(true);
            wifiLock.acquire();
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
        // The scan callback is installed before any search can run, so found and lost events reach
        // notifyListeners.
        ProjectionHelp.getInstance().setScanDeviceCallBack(this.scanDeviceCallBack);
        // Registering is what makes onDisconnected and the other connectivity methods below run on
        // network changes.
        NetworkMonitor.getInstance().register(this);
        ThreadManager.getInstance().execIo(new Runnable() {
            public void run() {
            }
        });
    }

    public int getDeviceListSize() {
        return 0;
    }

    private void delayStart() {
        // Pending ThreadManager work is cleared first, so an earlier delayed start does not also
        // fire.
        ThreadManager.getInstance().removeCallbacksAndMessages(null);
        ThreadManager.getInstance().postDelayed(new Runnable() {
            public void run() {
                // Runs about one second after the call, and does nothing when off Wi-Fi. On Wi-Fi,
                // listeners first get a null list, and the search starts a further second later,
                // about two seconds after the call.
                if (NetworkUtil.isWifi()) {
                    try {
                        DlnaDeviceSearchModel.this.notifyListeners(null);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    ThreadManager.getInstance().postDelayed(new Runnable() {
                        public void run() {
                            DlnaDeviceSearchModel.this.search(false);
                        }
                    }, 1000L);
                }
            }
        }, 1000L);
    }

    public static DlnaDeviceSearchModel getInstance() {
        // The unlocked check keeps later calls lock-free. The second check inside the lock stops
        // two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (DlnaDeviceSearchModel.class) {
                if (mInstance == null) {
                    mInstance = new DlnaDeviceSearchModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * deviceList may be null, as onDisconnected sends, so listeners must handle null. Delivery is
     * posted, so it runs after this method returns. Listeners are called on a copy of the list
     * taken under the list lock and run after it is released, so a listener may register or
     * unregister from inside onDlnaDeviceChange.
     */
    private void notifyListeners(final List<DeviceWrapper> deviceList) {
        mIsLastHasDevice = isHasDevice();
        QQLiveKidApplication.post(new Runnable() {
            public void run() {
                List<IDlnaDeviceChange> listeners = new ArrayList<>();
                synchronized (DlnaDeviceSearchModel.this.mCallbacks) {
                    Iterator<WeakReference<IDlnaDeviceChange>> it = DlnaDeviceSearchModel.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        IDlnaDeviceChange listener = (IDlnaDeviceChange) ((WeakReference) it.next()).get();
                        // A cleared reference means its listener was collected, so the entry is
                        // dropped here while the lock is held.
                        if (listener == null) {
                            it.remove();
                        } else {
                            listeners.add(listener);
                        }
                    }
                }
                for (IDlnaDeviceChange listener : listeners) {
                    listener.onDlnaDeviceChange(deviceList);
                }
            }
        });
    }

    public boolean isHasDevice() {
        return true;
    }

    public String getCurrentWifiSsid() {
        return this.mCurrentWifiSsid;
    }

    public void registerDlnaDeviceChangeCallback(IDlnaDeviceChange callback) {
        // Null is ignored, and a listener already present (compared by identity) is not added
        // again, so each listener is called once per notification.
        if (callback != null) {
            synchronized (this.mCallbacks) {
                Iterator<WeakReference<IDlnaDeviceChange>> it = this.mCallbacks.iterator();
                while (it.hasNext()) {
                    if (((WeakReference) it.next()).get() == callback) {
                        return;
                    }
                }
                this.mCallbacks.add(new WeakReference(callback));
            }
        }
    }

    public void unregisterDlnaDeviceChangeCallback(IDlnaDeviceChange callback) {
        if (callback != null) {
            synchronized (this.mCallbacks) {
                Iterator<WeakReference<IDlnaDeviceChange>> it = this.mCallbacks.iterator();
                while (it.hasNext()) {
                    WeakReference<IDlnaDeviceChange> weakCallback = (WeakReference) it.next();
                    // Matches by identity and also drops any cleared entries met on the way. The
                    // loop continues after a match, so every matching entry is removed.
                    if (weakCallback.get() == null || weakCallback.get() == callback) {
                        it.remove();
                    }
                }
            }
        }
    }

    public void search(boolean isUser) {
        // The SSID is read before scanning, so getCurrentWifiSsid names the network the scan ran
        // on. If the manager is missing or the lookup throws, the previous SSID is kept, and a
        // null SSID becomes an empty string below.
        WifiManager wifiManager = (WifiManager) QQLiveKidApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
                this.mCurrentWifiSsid = wifiInfo == null ? "" : com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSSID(wifiInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (this.mCurrentWifiSsid == null) {
            this.mCurrentWifiSsid = "";
        }
        // Resets the counter that stopSearch sets to 5, then hands the scan to ProjectionHelp.
        this.mTimes = 0;
        ProjectionHelp.getInstance().search(4);
    }

    public void stopSearch() {
        this.mTimes = 5;
    }

    public void onDisconnected(APN oldApn) {
        LogService.i(TAG, "onDisconnected,apn = " + oldApn);
        // The SSID is cleared at once, before the posted null notification reaches listeners.
        this.mCurrentWifiSsid = "";
        notifyListeners(null);
    }

    public void onConnectivityChanged(APN oldApn, APN newApn) {
        LogService.i(TAG, "onConnectivityChanged,apn1 = " + oldApn + ",apn2 = " + newApn);
    }

    public void onConnected(APN apn) {
        LogService.i(TAG, "onConnected,apn = " + apn);
    }

    public boolean isSearching() {
        return this.mIsSearching;
    }
}
