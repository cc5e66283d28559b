/*
 * Process-wide singleton holding a full Wi-Fi lock and a partial wake lock, which are always
 * acquired and released as a pair. The mLocked flag makes a repeated acquire or release a no-op,
 * so the reference-counted system locks are never taken twice. getInstance uses double-checked
 * locking on a volatile field. The acquire and release methods are not synchronized.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

public class WifiWakeLock {

    private static final String TAG = "WifiWakeLock";
    private static volatile WifiWakeLock sInstance;

    private WifiManager.WifiLock mWifiLock;
    private PowerManager.WakeLock mWakeLock;
    private boolean mLocked = false;

    /**
     * Both locks are only created here, not acquired. WIFI_MODE_FULL keeps the Wi-Fi radio active,
     * and PARTIAL_WAKE_LOCK keeps the CPU running while the screen is off.
     */
    private WifiWakeLock() {
        WifiManager wifiManager =
                (WifiManager) QQLiveKidApplication.getAppContext().getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "WifiWakeLock");
        PowerManager pm =
                (PowerManager) QQLiveKidApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WifiWakeLock");
    }

    public static WifiWakeLock getInstance() {
        if (sInstance == null) {
            synchronized (WifiWakeLock.class) {
                if (sInstance == null) {
                    sInstance = new WifiWakeLock();
                }
            }
        }

        return sInstance;
    }

    public void acquireLock() {
        // A second acquire without a release in between returns here, so a single releaseLock
        // always frees both locks.
        if (mLocked || mWifiLock == null || mWakeLock == null) {
            return;
        }

        mWifiLock.acquire();
        mWakeLock.acquire();
        mLocked = true;
        LogService.i(TAG, "acquireLock");
    }

    public void releaseLock() {
        if (!mLocked || mWifiLock == null || mWakeLock == null) {
            return;
        }

        mWifiLock.release();
        mWakeLock.release();
        mLocked = false;
        LogService.i(TAG, "releaseLock");
    }
}
