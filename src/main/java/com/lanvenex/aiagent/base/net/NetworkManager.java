/*
 * Tracks the device's active network and tells registered listeners on the main thread when it
 * connects, disconnects or changes type. init() records the initial state and subscribes to system
 * changes, preferring the default-network callback on Android N and later and falling back to the
 * connectivity broadcast otherwise. Each change recomputes the cached NetworkInfo, type name and
 * type value and compares the old info with the new. Getters serve this cache but refresh it
 * themselves once five minutes have passed since the last recompute, and release() undoes the
 * subscription.
 */
package com.lanvenex.aiagent.base.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.time.TimeUtils;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络管理器
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";

    /**
     * Gates only the debug log lines inside the notification runnables.
     */
    private static boolean DEBUG = DebugConfig.DEBUG;

    private static volatile NetworkManager sInstance;

    private final Handler mUiHandler;
    private final Context mContext;
    /**
     * Copy-on-write, so the notification loops iterate a stable snapshot; add and remove are also
     * done under this list's monitor, which the notifying runnables hold as well.
     */
    private final CopyOnWriteArrayList<OnNetworkListener> mNetworkListeners;
    private NetworkStateReceiver mNetworkStateReceiver;
    private NetworkInnerCallback mNetworkCallback;
    /**
     * Last NetworkInfo seen; updateCurrentNetworkInfo compares it with the fresh one to decide
     * which notification to post.
     */
    private NetworkInfo mActiveNetworkInfo;
    private String mCurrentNetworkType;
    /**
     * Elapsed-realtime stamp of the last updateCurrentNetworkInfo, from which the getters'
     * throttle measures; initCurrentNetworkInfo does not set it.
     */
    private long mLastUpdateInfoTime;
    private int mCurrentNetworkTypeValue;

    private NetworkManager(Context context) {
        mContext = context;
        mUiHandler = new Handler(Looper.getMainLooper());
        mNetworkListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Get the network info for the default active network.
     * see {@link ConnectivityManager#getActiveNetworkInfo()}
     *
     * @param context the context
     * @return the network info for the active network.
     */
    @Nullable
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null when the context is missing, the service is unavailable or the lookup
        // throws; callers treat null as no network.
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        } catch (Throwable e) {
            ALog.e(TAG, "getActiveNetworkInfo error: " + e);
            return null;
        }
    }

    public static NetworkManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used, reduced to its application context;
                    // contexts passed by later callers are ignored.
                    sInstance = new NetworkManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private synchronized void initCurrentNetworkInfo() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(mContext);
        mActiveNetworkInfo = activeNetworkInfo;
        ALog.i(TAG, "initCurrentNetworkInfo: " + activeNetworkInfo);
        // A connected Wi-Fi network becomes WIFI and a mobile one is mapped by subtype. Every
        // other connected type, Ethernet included, becomes UNKNOWN here, while isEthernetNetwork
        // checks the raw type instead.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_WIFI) {
                mCurrentNetworkType = NetworkType.NET_TYPE_WIFI;
            } else if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_MOBILE) {
                mCurrentNetworkType = NetworkType.translateMobileType(NetworkMonitor.getSubtype(activeNetworkInfo));
            } else {
                mCurrentNetworkType = NetworkType.NET_TYPE_UNKNOWN;
            }
        } else {
            mCurrentNetworkType = NetworkType.NET_TYPE_NO_NETWORK;
        }
        // Keeps the int value in step with the name: for example, WIFI gives NET_VALUE_WIFI (3)
        // and NONETWORK gives 1.
        mCurrentNetworkTypeValue = NetworkType.translateNetworkTypeValue(mCurrentNetworkType);
    }

    /**
     * A null info counts as not connected.
     */
    private boolean isConnected(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Public helper, used in this class only for debug log text.
     */
    public static String networkTypeName(int networkType) {
        return NetworkUtils.translateNetworkType(networkType);
    }

    /**
     * 当连接状态发生变化时，通知监听器
     *
     * @param lastNetworkInfo
     * @param activeNetworkInfo
     */
    private void notifyIfNetworkStateChanged(NetworkInfo lastNetworkInfo,
                                             NetworkInfo activeNetworkInfo) {
        // Decides by connection state. Connected to connected with a different ConnectivityManager
        // type posts a switch, connected to not connected posts a disconnect, and not connected to
        // connected posts a connect. Same type to same type (say, one Wi-Fi to another) and
        // disconnected to disconnected post nothing. The ints passed on are ConnectivityManager
        // TYPE_ constants, not NET_VALUE_ codes.
        if (isConnected(lastNetworkInfo)) {
            if (isConnected(activeNetworkInfo)) {
                if (NetworkMonitor.getType(lastNetworkInfo) != NetworkMonitor.getType(activeNetworkInfo)) {
                    // 网络切换
                    notifyNetworkSwitched(NetworkMonitor.getType(lastNetworkInfo), NetworkMonitor.getType(activeNetworkInfo));
                }
            } else {
                // 被断开
                notifyNetworkDisconnected(NetworkMonitor.getType(lastNetworkInfo));
            }
        } else {
            if (isConnected(activeNetworkInfo)) {
                // 重新链接
                notifyNetworkConnected(NetworkMonitor.getType(activeNetworkInfo));
            }
        }
    }

    /**
     * 当网络成功连接时通知
     *
     * @param networkType the network type
     */
    private void notifyNetworkConnected(final int networkType) {
        // Delivery happens later on the main thread, so listeners get callbacks there whatever
        // thread saw the change. The listener list is read when the runnable runs, not when the
        // change was detected.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mNetworkListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notifyNetworkConnected networkType=" + networkTypeName(networkType));
                    }
                    for (OnNetworkListener onNetworkListener : mNetworkListeners) {
                        onNetworkListener.onNetworkConnected(networkType);
                    }
                }
            }
        });
    }

    /**
     * 当网络断开时通知
     *
     * @param networkType the network type
     */
    private void notifyNetworkDisconnected(final int networkType) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mNetworkListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notifyNetworkDisconnected networkType=" + networkTypeName(networkType));
                    }
                    for (OnNetworkListener onNetworkListener : mNetworkListeners) {
                        onNetworkListener.onNetworkDisconnected(networkType);
                    }
                }
            }
        });
    }

    /**
     * 当网络切换时通知
     *
     * @param oldNetworkType
     * @param newNetworkType
     */
    private void notifyNetworkSwitched(final int oldNetworkType, final int newNetworkType) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mNetworkListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notifyNetworkSwitched oldNetworkType=" + networkTypeName(oldNetworkType)
                                + " newNetworkType=" + networkTypeName(newNetworkType));
                    }
                    for (OnNetworkListener onNetworkListener : mNetworkListeners) {
                        onNetworkListener.onNetworkSwitched(oldNetworkType, newNetworkType);
                    }
                }
            }
        });
    }

    private void registerNetworkStateReceiver() {
        // The null check keeps repeated calls from registering a second receiver.
        if (mNetworkStateReceiver == null) {
            mNetworkStateReceiver = new NetworkStateReceiver();
            try {
                mContext.registerReceiver(mNetworkStateReceiver, new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION));
            } catch (Exception e) {
                LogStringUtil.logAlogException("registerReceiver error: ", e, TAG);
            }
        }
    }

    private void unregisterNetworkStateReceiver() {
        if (mNetworkStateReceiver != null) {
            mContext.unregisterReceiver(mNetworkStateReceiver);
            mNetworkStateReceiver = null;
        }
    }

    private synchronized void updateCurrentNetworkInfo() {
        // Captures the previous info before it is overwritten, so the notification step can
        // compare old and new.
        NetworkInfo lastNetworkInfo = mActiveNetworkInfo;
        mActiveNetworkInfo = getActiveNetworkInfo(mContext);
        // Each full recompute restarts the five-minute window used by
        // updateCurrentNetworkInfoThrottle.
        mLastUpdateInfoTime = SystemClock.elapsedRealtime();
        NetworkInfo activeNetworkInfo = mActiveNetworkInfo;
        ALog.i(TAG, "updateCurrentNetworkInfo: " + activeNetworkInfo);
        // 每次更新当前正在连接的网络
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_WIFI) {
                mCurrentNetworkType = NetworkType.NET_TYPE_WIFI;
            } else if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_MOBILE) {
                mCurrentNetworkType = NetworkType.translateMobileType(NetworkMonitor.getSubtype(activeNetworkInfo));
            } else {
                mCurrentNetworkType = NetworkType.NET_TYPE_UNKNOWN;
            }
        } else {
            mCurrentNetworkType = NetworkType.NET_TYPE_NO_NETWORK;
        }
        mCurrentNetworkTypeValue = NetworkType.translateNetworkTypeValue(mCurrentNetworkType);
        // Runs inside this synchronized method, but listeners run only later from the posted
        // runnables, not under this lock.
        notifyIfNetworkStateChanged(lastNetworkInfo, activeNetworkInfo);
    }

    private void updateCurrentNetworkInfoThrottle() {
        // 5分钟更新一次
        long now = SystemClock.elapsedRealtime();
        // 5 * 60 * 1000 = 300000 ms; inside that window the getters return whatever the last
        // recompute stored.
        if (!TimeUtils.isTimeUp(mLastUpdateInfoTime, now, 5 * 60L * 1000L)) {
            return;
        }
        updateCurrentNetworkInfo();
    }

    public String getCurrentNetworkType() {
        updateCurrentNetworkInfoThrottle();
        return mCurrentNetworkType;
    }

    public int getCurrentNetworkTypeValue() {
        updateCurrentNetworkInfoThrottle();
        return mCurrentNetworkTypeValue;
    }

    public void init() {
        initCurrentNetworkInfo();
        boolean isNetworkListenerOK = false;
        //注册网络状态变更监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mNetworkCallback == null) {
            mNetworkCallback = new NetworkInnerCallback();
            ConnectivityManager manager = (ConnectivityManager)
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                try {
                    manager.registerDefaultNetworkCallback(mNetworkCallback);
                    isNetworkListenerOK = true;
                } catch (Exception e) {
                    LogStringUtil.logAlogException("registerDefaultNetworkCallback error: ", e, TAG);
                }
            }
        }
        // The receiver is used whenever this call did not itself register the callback: below N,
        // when no ConnectivityManager was available or registration threw, and also when a
        // callback from an earlier init is already in place.
        if (!isNetworkListenerOK) {
            registerNetworkStateReceiver();
        }
    }

    public boolean isEthernetNetwork() {
        updateCurrentNetworkInfoThrottle();
        NetworkInfo activeNetworkInfo = mActiveNetworkInfo;
        // Reads the raw ConnectivityManager type, so it can be true while the cached type name
        // says UNKNOWN; like the mobile and Wi-Fi checks, it does not look at whether the network
        // is connected.
        return activeNetworkInfo != null && NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_ETHERNET;
    }

    public boolean isMobileNetwork() {
        updateCurrentNetworkInfoThrottle();
        NetworkInfo activeNetworkInfo = mActiveNetworkInfo;
        return activeNetworkInfo != null && NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isNetworkConnected() {
        updateCurrentNetworkInfoThrottle();
        NetworkInfo activeNetworkInfo = mActiveNetworkInfo;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isWifiNetwork() {
        updateCurrentNetworkInfoThrottle();
        NetworkInfo activeNetworkInfo = mActiveNetworkInfo;
        return activeNetworkInfo != null && NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_WIFI;
    }

    public void registerNetworkListener(OnNetworkListener networkListener) {
        if (networkListener == null) {
            return;
        }
        synchronized (mNetworkListeners) {
            // Checking contains and then adding under the lock keeps each listener at most once; a
            // null listener is ignored.
            if (!mNetworkListeners.contains(networkListener)) {
                mNetworkListeners.add(networkListener);
            }
        }
    }

    public void release() {
        // Clears both subscription paths but keeps the listeners; the singleton stays, and init()
        // may register again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mNetworkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager)
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.unregisterNetworkCallback(mNetworkCallback);
            }
            mNetworkCallback = null;
        }
        unregisterNetworkStateReceiver();
    }

    public void unregisterNetworkListener(OnNetworkListener networkListener) {
        if (networkListener == null) {
            return;
        }
        synchronized (mNetworkListeners) {
            mNetworkListeners.remove(networkListener);
        }
    }

    /**
     * All three callbacks arrive on the main thread with ConnectivityManager TYPE_ values;
     * onNetworkSwitched receives the old type first.
     */
    public interface OnNetworkListener {
        /**
         * 网络连接被断开
         */
        void onNetworkDisconnected(int networkType);

        /**
         * 网络连接成功
         */
        void onNetworkConnected(int networkType);

        /**
         * 从一种网络切到另外一种网络，比如从wifi切到移动网络
         */
        void onNetworkSwitched(int networkType, int newNetworkType);
    }

    /**
     * 监听系统网络连接状态的广播接收器
     */
    private class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Any CONNECTIVITY_ACTION triggers a full recompute; the intent's extras are not used.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                updateCurrentNetworkInfo();
            }
        }
    }

    /**
     * Created only on N and later, by init(). Both events ignore the Network argument and re-query
     * the active network, so losing a non-default network still triggers a recompute that may find
     * nothing changed.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private class NetworkInnerCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            ALog.i(TAG, "onAvailable network=" + network);
            updateCurrentNetworkInfo();
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            ALog.i(TAG, "onLost network=" + network);
            updateCurrentNetworkInfo();
        }
    }
}
