/*
 * Turns outside events into download commands for QQLiveDownloadManager. Those events are network
 * changes, login results, foreground/background switches, storage switches, battery broadcasts and
 * task status and progress. Each event becomes an ACTION_* code and goes through onEvent, which
 * posts work to ThreadManager. That work recomputes whether downloading is allowed, pushes the
 * allow state (4) or deny state (3) to the manager only when it changes, and notifies the static
 * free-download listeners when it changes. It then runs the action. mLastEventValue holds the last
 * pushed state and gates later retries. onDestroy undoes the listener and receiver registrations
 * made during construction.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadEventChangeListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKDownloadEventChangeListenerImp;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.IServiceStateChangedListener;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetInfo;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.SettingManager;

import java.util.HashMap;

public class DownloadEventManager {
    /**
     * Action codes consumed by doAction. ACTION_NULL maps to no manager call, but it still makes
     * onEvent re-evaluate the allow state.
     */
    private static final int ACTION_NULL = -1;
    private static final int ACTION_START_WAITING = 0;
    private static final int ACTION_RESTART = 1;
    private static final int ACTION_INIT_START = 2;
    private static final int ACTION_START_VIP_CHARGE = 3;
    private static final int ACTION_STOP = 4;
    private static final int ACTION_START_ALL = 5;

    /**
     * Battery percent threshold. onBatteryChange releases the Wi-Fi lock strictly below it, and
     * handleWifiLock acquires only strictly above it. At exactly 20 the lock is neither acquired
     * nor released there.
     */
    private static final int LOW_BATTERY_LIMIT = 20;

    /**
     * Static, so every instance notifies the same registered listeners.
     */
    private static ListenerMgr<IFreeDownloadChangeListener> sFreeChangeListenerMgr = new ListenerMgr<>();
    private Context mContext;
    /**
     * Holds only -1, 3 or 4. Starting at -1 guarantees that the first pushEvent always reaches the
     * manager.
     */
    private int mLastEventValue = -1;
    private QQLiveDownloadManager mDownloadManager;
    private IServiceStateChangedListener mLoginServiceStateListener;
    private NetworkMonitor.ConnectivityChangeListener mNetworkListener;
    private LoginManager.ILoginManagerListener2 mLoginListener;
    private AppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackgroundSwitchListener;
    private IDownloadChangeListener mDownloadChangeListener;
    private ISwitchStorageListener mSwitchStorageListener;
    private IServiceStateChangedListener mUnicomServiceStateListener;
    /**
     * Mirrors the last computed allow value. Starting false means the first allowed evaluation
     * notifies the listeners.
     */
    private boolean mIsFreeMobileDownload = false;
    private BroadcastReceiver mBatteryChangedReceiver;
    private boolean mIsBatteryCharging;
    /**
     * Starting at -1 makes the first setDownloadMultiCount push the setting, unless the setting
     * itself is -1.
     */
    private int mLastCacheCount = -1;
    /**
     * Assumed full until the first battery broadcast arrives.
     */
    private int mLastBatteryPercent = 100;
    /**
     * Fans out network and foreground/background events to the proxy's event listener.
     */
    private ListenerMgr<ITVKDownloadEventChangeListener> mDownloadListenerMgr = new ListenerMgr<>();

    public interface IFreeDownloadChangeListener {
        void onFreeDownloadChange(boolean isFreeDownload);
    }

    protected DownloadEventManager(Context context, QQLiveDownloadManager downloadManager) {
        mContext = context;
        mDownloadManager = downloadManager;
        init();
    }

    public int getLastBatteryPercent() {
        return mLastBatteryPercent;
    }

    private void initUpcChangeListener() {
    }

    /**
     * SSID and concurrency are pushed before the listeners are registered. tryInitStart runs last,
     * so every listener is in place before ACTION_INIT_START is posted.
     */
    private void init() {
        setSsid();
        setDownloadMultiCount();
        initEventListener();
        tryInitStart();
    }

    void initDownloadEventChangeListener() {
        // Right after registering, the current network is reported as a change from no network
        // (1). Example: on Wi-Fi the listener receives (1, 2).
        mDownloadListenerMgr.register(TVKDownloadEventChangeListenerImp.getInstance());
        mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITVKDownloadEventChangeListener>() {
            @Override
            public void onNotify(ITVKDownloadEventChangeListener listener) {
                listener.onNetworkChange(1, getNetWorkType(NetworkUtil.getApn()));
            }
        });
    }

    private void initDownloadChangeListener() {
        mDownloadChangeListener = new IDownloadChangeListener() {

            @Override
            public void onTaskStatusChange(String cid, String vid, String tvkTaskId, int errorType, int errorCode) {
                // Events without a vid are ignored entirely, including the Wi-Fi lock handling.
                if (vid == null) {
                    return;
                }

                // Because deny state 3 equals ACTION_START_VIP_CHARGE, this fires when errorType
                // is 1007 and the last pushed state was "not allowed". It then retries the waiting
                // records.
                if (errorType == 1007 && mLastEventValue == ACTION_START_VIP_CHARGE){
                    LogService.i("offline_cache_tag", "onEvent, onTaskStatusChange");
                    onEvent(ACTION_START_WAITING);
                }

                // Uses the last battery percent seen by onBatteryChange, which is 100 before any
                // broadcast.
                handleWifiLock(errorType, mLastBatteryPercent);
            }

            @Override
            public void onDownloadProgress(String cid, String vid, long elapseTime, int totalTime, int percent, long totalBytes, long totalSegment) {
                if (vid == null) {
                    return;
                }
                // Each progress callback re-evaluates the allow state without starting or stopping
                // anything.
                onEvent(ACTION_NULL);
            }
        };
        mDownloadManager.registerDownloadListener(mDownloadChangeListener);
    }

    public boolean isDownloadingInFreeMobileNet() {
        return mIsFreeMobileDownload;
    }

    private void initFrontBackgroundSwitchListener() {
        mFrontBackgroundSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
            @Override
            public void onSwitchFront() {
                LogService.i("offline_cache_tag", "onEvent, onSwitchFront");
                onEvent(ACTION_START_WAITING);
                mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITVKDownloadEventChangeListener>() {
                    @Override
                    public void onNotify(ITVKDownloadEventChangeListener listener) {
                        listener.onSwitchFront();
                    }
                });
            }

            @Override
            public void onSwitchBackground() {
                LogService.i("offline_cache_tag", "onEvent, onSwitchBackground");
                onEvent(ACTION_NULL);
                mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITVKDownloadEventChangeListener>() {
                    @Override
                    public void onNotify(ITVKDownloadEventChangeListener listener) {
                        listener.onSwitchBackground();
                    }
                });
            }
        };

        OfflineAppSwitchObserver.register(mFrontBackgroundSwitchListener);
    }

    private void initNetworkListener() {
        mNetworkListener = new NetworkMonitor.ConnectivityChangeListener() {
            @Override
            public void onConnected(APN apn) {
                // A connect is treated as a change from no network (1). An APN that is neither
                // NO_NETWORK nor WIFI becomes 3, so mobile gives (1, 3).
                onNetworkChange(1, getNetWorkType(apn));
            }

            @Override
            public void onConnectivityChanged(APN oldNetwrokInfo, APN apn) {
                onNetworkChange(getNetWorkType(oldNetwrokInfo), getNetWorkType(apn));
            }

            @Override
            public void onDisconnected(APN apn) {
                // A disconnect always reports the new state as 1, so both king-card and normal
                // paths stop downloads.
                onNetworkChange(getNetWorkType(apn), 1);
            }
        };
        NetworkMonitor.getInstance().register(mNetworkListener);
    }

    private void initEventListener() {
        initNetworkListener();
        initLoginListener();
        initFrontBackgroundSwitchListener();
        initSwitchStorageListener();
        initUpcChangeListener();
        initBatteryChangedReceiver();
        initDownloadChangeListener();
        initDownloadEventChangeListener();
    }

    // 1: 无网络, 2: WiFi, 3: 移动网络
    private int getNetWorkType(APN apn) {
        // Any APN other than NO_NETWORK or WIFI, including null, counts as mobile (3).
        int nettype = 3;
        if (apn == APN.NO_NETWORK) {
            nettype = 1;
        } else if (apn == APN.WIFI) {
            nettype = 2;
        }

        return nettype;
    }

    private void initLoginListener() {
        mLoginListener = new LoginManager.ILoginManagerListener2() {

            @Override
            public void onLoginFinish(boolean success, int type, int errorCode, String msg, LoginSource source) {
                // Acts on errorCode 0, not on the success flag. It refreshes the cookie, then
                // starts the VIP charge records.
                if (errorCode == 0) {
                    mDownloadManager.setCookie(LoginManager.getInstance().getCookie());
                    LogService.i("offline_cache_tag", "onEvent, onLoginFinish");
                    onEvent(ACTION_START_VIP_CHARGE);
                }
            }

            @Override
            public void onLogoutFinish(boolean success, int type, int errorCode) {
                if (errorCode == 0) {
                    mDownloadManager.setCookie(LoginManager.getInstance().getCookie());
                    // Logout also resets the VIP flag, so the manager stops treating the user as
                    // VIP.
                    mDownloadManager.setIsVip(LoginManager.getInstance().isVip());
                }
            }

            @Override
            public void onRefreshTokenFinish(boolean success, int type, int errorCode) {
                if (errorCode == 0) {
                    mDownloadManager.setCookie(LoginManager.getInstance().getCookie());
                }
            }

            @Override
            public void onGetTickTotalFinish(int totalTick) {

            }

            @Override
            public void onGetUserVIPInfoFinish(int type, int errorCode) {
                boolean isVip = LoginManager.getInstance().isVip();
                mDownloadManager.setIsVip(isVip);
            }

            @Override
            public void onLoginCancel(boolean fromRegister, int loginMode) {

            }
        };

        LoginManager.getInstance().register(mLoginListener);
    }

    private void initSwitchStorageListener() {
        mSwitchStorageListener = new ISwitchStorageListener() {
            @Override
            public void onSwitchStorageCompleted(String path, int result) {
                // Only a result of 0 restarts downloading on the new storage.
                if (result == 0){
                    onEvent(ACTION_INIT_START);
                }
            }
        };
        mDownloadManager.registerSwitchStorageListener(mSwitchStorageListener);
    }

    private void initBatteryChangedReceiver() {
        mBatteryChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    onBatteryChange(intent);
                }
            }
        };
        // The receiver is registered on the stored context, and onDestroy must unregister that
        // same receiver.
        mContext.registerReceiver(mBatteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void onBatteryChange(Intent intent) {
        //当前电量
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        //总电量
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // Integer percent: for example, level 37 with scale 200 gives 3700 / 200 = 18, which is
        // below the limit.
        int percent = level * 100 / scale;
        if (percent < LOW_BATTERY_LIMIT) {
            int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // The charging flag is only updated below the limit. At 20 percent or more it keeps
            // its previous value.
            mIsBatteryCharging = state == BatteryManager.BATTERY_STATUS_CHARGING;

            if (!mIsBatteryCharging) {
                WifiWakeLock.getInstance().releaseLock();
            }
        }

        // The percent is stored whether or not the low-battery branch ran.
        mLastBatteryPercent = percent;
    }

    private void checkFreeDownload(boolean isFreeDownload) {
        // Listeners hear only real transitions; repeated evaluations with the same result are
        // silent.
        if (isFreeDownload == mIsFreeMobileDownload) {
            return;
        }

        mIsFreeMobileDownload = isFreeDownload;
        sFreeChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFreeDownloadChangeListener>() {
            @Override
            public void onNotify(IFreeDownloadChangeListener listener) {
                listener.onFreeDownloadChange(isFreeDownload);
            }
        });
    }

    public void tryTurnDownloadPermission() {
        // Retries the waiting records only when the last pushed state was "not allowed" (3, equal
        // to ACTION_START_VIP_CHARGE).
        if (mLastEventValue == ACTION_START_VIP_CHARGE) {
            LogService.i("offline_cache_tag", "onEvent, tryTurnDownloadPermission");
            onEvent(ACTION_START_WAITING);
        }
    }

    private void tryInitStart() {
        // If the login service is not ready, startup waits for it. initStart then runs on every
        // later "open" notification, not just the first.
        if (LoginManager.getInstance().isServiceReady()) {
            initStart();
        } else {
            mLoginServiceStateListener = new IServiceStateChangedListener() {
                @Override
                public void onModuleServiceStateChanged(boolean isOpen) {
                    if (isOpen) {
                        initStart();
                    }
                }
            };
            LoginManager.getInstance().registerServiceStateChangedListener(mLoginServiceStateListener);
        }
    }

    private void initStart() {
        setLoginInfo();
        onEvent(ACTION_INIT_START);
    }

    private void setLoginInfo() {
        boolean isVip = LoginManager.getInstance().isVip();
        mDownloadManager.setIsVip(isVip);
        mDownloadManager.setCookie(LoginManager.getInstance().getCookie());
    }

    private boolean checkAllowDownload() {
        // Both conditions are needed: storage space and an acceptable network.
        return hasEnoughSpace() && hasAllowNetwork();
    }

    private void onNetworkChange(int originalStatus, final int networkStatus) {
        LogService.i("offline_cache_tag", "onEvent, onNetworkChange");
        setSsid();
        // King card: start everything only when moving from no network to Wi-Fi or mobile, and
        // stop on losing the network. Other transitions, such as Wi-Fi to mobile, post no event
        // here.
        if (KingCardUtil.getInstance().isKingCard()) {
            if (originalStatus == 1 && (networkStatus == 2 || networkStatus == 3)) {
                onEvent(ACTION_START_ALL);
            } else if (networkStatus == 1) {
                onEvent(ACTION_STOP);
            }
        } else if (networkStatus == 1 || (originalStatus == 2 && networkStatus == 3 && !SettingManager.allowDownloadIn3G())) {
            onEvent(ACTION_STOP);
        } else {
            onEvent(ACTION_START_ALL);
        }

        mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITVKDownloadEventChangeListener>() {
            @Override
            public void onNotify(ITVKDownloadEventChangeListener listener) {
                listener.onNetworkChange(originalStatus, networkStatus);
            }
        });
    }

    private void setDownloadMultiCount() {
        int count = SettingManager.getCacheCount();
        // The manager is called only when the configured count differs from the last value pushed.
        if (count != mLastCacheCount) {
            LogService.i("offline_cache_tag", toString() + ", cache count:" + String.valueOf(count));
            mDownloadManager.setDownloadMultiCount(count);
            mLastCacheCount = count;
        }
    }

    private boolean hasAllowNetwork() {
        // Being on Wi-Fi, or the mobile-download setting being on, is enough.
        return NetworkUtil.isWifi() || hasAllowMobileNetworkEnv();
    }

    private boolean hasAllowMobileNetworkEnv() {
        return SettingManager.allowDownloadIn3G();
    }

    private boolean hasEnoughSpace() {
        StorageDevice storageDevice = mDownloadManager.getCurrentStorage();
        // A missing current storage counts as having no space.
        return storageDevice != null && storageDevice.hasAvailableSpace();
    }

    public void onDestroy() {
        // Reverses each registration made in initEventListener and tryInitStart, then drops any
        // Wi-Fi wake lock still held.
        NetworkMonitor.getInstance().unregister(mNetworkListener);
        LoginManager.getInstance().unregister(mLoginListener);
        OfflineAppSwitchObserver.unregister(mFrontBackgroundSwitchListener);
        mDownloadManager.unRegisterSwitchStorageListener(mSwitchStorageListener);
        mDownloadManager.unRegisterDownloadListener(mDownloadChangeListener);
        LoginManager.getInstance().unregisterServiceStateChangedListener(mLoginServiceStateListener);
        mContext.unregisterReceiver(mBatteryChangedReceiver);
        WifiWakeLock.getInstance().releaseLock();
    }

    private void onEvent(final int downloadAction) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A king card overrides the space and network check, so downloading is allowed
                // even on mobile with no space.
                boolean allow = checkAllowDownload() || KingCardUtil.getInstance().isKingCard();
                // The state is pushed before doAction, so the manager already has the current 4/3
                // value when the start or stop call arrives.
                pushEvent(allow);
                checkFreeDownload(allow);
                doAction(downloadAction);
            }
        });
    }

    // 4: 允许下载, 3: 不允许下载
    private void pushEvent(boolean allow) {
        int fixAction;
        if (allow) {
            fixAction = 4;
        } else {
            fixAction = 3;
        }

        // Pushes only changes. For example, two denied evaluations in a row reach the manager
        // once.
        if (fixAction == mLastEventValue) {
            return;
        }

        LogService.i("offline_cache_tag", "this = " + toString() + ", onEvent, allow =" + allow);
        mDownloadManager.pushEvent(fixAction);
        mLastEventValue = fixAction;
    }

    private void doAction(int downloadAction) {
        if (downloadAction != ACTION_NULL) {
            LogService.i("offline_cache_tag", "doAction, action = " + downloadAction);
        }

        switch (downloadAction) {
            case ACTION_START_WAITING:
                mDownloadManager.startAllWaitingRecord();
                break;
            case ACTION_RESTART:
                mDownloadManager.restartRecordList();
                break;
            case ACTION_INIT_START:
                mDownloadManager.initStart();
                break;
            case ACTION_START_VIP_CHARGE:
                mDownloadManager.startVipChargeRecord();
                break;
            case ACTION_STOP:
                mDownloadManager.stopAllUnFinishedRecord();
                break;
            case ACTION_START_ALL:
                mDownloadManager.startAllUnFinishedRecord();
                // Starts the unfinished records and then also restarts the record list.
                mDownloadManager.restartRecordList();
                break;
            default:
                break;
        }
    }

    public static void registerFreeDownloadChangeListener(IFreeDownloadChangeListener changeListener) {
        sFreeChangeListenerMgr.register(changeListener);
    }

    private void setSsid() {
        // The SSID stays "" unless on Wi-Fi with available NetInfo. It is sent as a single-entry
        // map under the key "SSID".
        String ssid = "";
        if (NetworkUtil.isWifi()) {
            NetInfo netinfo = NetworkUtil.getNetInfo();
            if (netinfo != null) {
                ssid = netinfo.ssid;
            }
        }
        HashMap usr = LogStringUtil.mapOfSinglePair("SSID", ssid);
        mDownloadManager.setUserData(usr);
    }

    private void handleWifiLock(int errorType, int batteryPercent) {
        // errorType 1 takes the lock only on Wi-Fi with battery above 20. Example: Wi-Fi at 20
        // percent takes nothing. Any other errorType releases the lock.
        if (1 == errorType){
            if (NetworkUtil.isWifi() && batteryPercent > LOW_BATTERY_LIMIT) {
                WifiWakeLock.getInstance().acquireLock();
            }
        } else {
            WifiWakeLock.getInstance().releaseLock();
        }
    }

    public boolean isIsBatteryCharging() {
        return mIsBatteryCharging;
    }
}
