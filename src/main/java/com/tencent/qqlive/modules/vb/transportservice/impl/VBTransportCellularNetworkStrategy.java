/*
 * Asks Android for a cellular network with internet capability and reports the outcome exactly
 * once through CellularNetworkSwitchCallback. switchCellularNetwork registers mSwitchSuccCallback
 * and schedules mSwitchFailRunnable after the timeout. Whichever runs first calls onNetworkSwitch,
 * which notifies the caller, unregisters the network callback and clears the caller callback. Both
 * paths run on one static handler thread, and the null check on the caller callback turns any
 * later result into a no-op. An instance is single use: after one outcome, switchCellularNetwork
 * returns false.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 蜂窝网络切换策略
 */
class VBTransportCellularNetworkStrategy {

    private static final String TAG = "NXNetwork_Transport_CellularNetStrategy";
    /**
     * A static thread started once in the class initializer, shared by all instances. Both success
     * and timeout handling run on its looper.
     */
    private static HandlerThread sHandlerThread = new HandlerThread("VBTransportCellularNetworkManager");
    private static Handler sHandler;

    static {
        sHandlerThread.start();
        sHandler = new Handler(sHandlerThread.getLooper());
    }

    /**
     * Non-null only until the first outcome. onNetworkSwitch clears it through
     * releaseNetworkCallback, and every entry point checks it for null.
     */
    private CellularNetworkSwitchCallback mNetSwitchCallback;
    // 蜂窝网络切换超时时间
    private long mTimeOut;

    VBTransportCellularNetworkStrategy(CellularNetworkSwitchCallback callback, long timeOut) {
        mNetSwitchCallback = callback;
        mTimeOut = timeOut;
    }

    private void loge(final String exception, final Throwable e) {
        VBTransportLog.e(TAG, exception, e);
    }

    private void logi(final String msg) {
        VBTransportLog.i(TAG, msg);
    }

    protected ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) VBTransportInitTask.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager;
    }

    /**
     * 切换蜂窝网络超时失败回调
     */
    protected final Runnable mSwitchFailRunnable = new Runnable() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void run() {
            logi("onSwitchFail");
            if (mNetSwitchCallback == null) {
                logi("onSwitchFail, net switch callback is null");
                return;
            }
            // Reports failure with no network and then unregisters the network request.
            onNetworkSwitch(false, null);
        }
    };

    /**
     * 切换蜂窝网络成功回调
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected final ConnectivityManager.NetworkCallback mSwitchSuccCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull final Network network) {
                    logi("onAvailable");
                    // Moves the success path onto the same handler thread as the timeout runnable,
                    // so the two never run at the same time.
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            logi("onSwitchSuccess");
                            if (mNetSwitchCallback == null) {
                                logi("onSwitchSuccess, net switch callback is null");
                                return;
                            }
                            onNetworkSwitch(true, network);
                            // Removing the pending timeout after success keeps failure from being
                            // posted later. The null check above would also make it a no-op.
                            sHandler.removeCallbacks(mSwitchFailRunnable);
                        }
                    });
                }
            };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNetworkSwitch(final boolean isSuccess, Network cellularNetwork) {
        // Throws NullPointerException if called when the caller callback is already null, which is
        // why the callers check it first.
        mNetSwitchCallback.onSwitch(isSuccess, cellularNetwork);
        releaseNetworkCallback();
    }

    /**
     * 释放网络Callback
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected boolean releaseNetworkCallback() {
        logi("releaseNetworkCallback()");
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            logi("switchCellularNetwork(), connectivity manager is null");
            return false;
        }
        try {
            // An exception while unregistering is only logged, and the caller callback is still
            // cleared.
            connectivityManager.unregisterNetworkCallback(mSwitchSuccCallback);
        } catch (Exception e) {
            loge("releaseNetworkCallback()", e);
        }
        mNetSwitchCallback = null;
        return true;
    }

    /**
     * 切换到后台蜂窝网络
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean switchCellularNetwork() {
        logi("switchCellularNetwork()");
        // A released or never-set callback ends the call here without touching
        // ConnectivityManager.
        if (mNetSwitchCallback == null) {
            logi("switchCellularNetwork(), net switch callback is null");
            return false;
        }
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            logi("switchCellularNetwork(), connectivity manager is null");
            // Reports failure synchronously, so the caller hears back even when nothing was
            // requested.
            onNetworkSwitch(false, null);
            return false;
        }
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        try {
            // 成功回调到 mSwitchSuccCallback, 超过 mTimeOut 则走 mSwitchFailRunnable
            connectivityManager.requestNetwork(builder.build(), mSwitchSuccCallback);
            // The delay is in milliseconds for Handler.postDelayed. For example a timeout of 3000
            // fails the switch after three seconds unless onAvailable fires first.
            sHandler.postDelayed(mSwitchFailRunnable, mTimeOut);
            return true;
        } catch (RuntimeException e) {
            loge("switchCellularNetwork() exception,", e);
            // If requestNetwork throws, the failure is reported right away and the timeout
            // runnable is never scheduled.
            onNetworkSwitch(false, null);
            return false;
        }
    }

    /**
     * 切换了蜂窝网络的回调
     */
    public interface CellularNetworkSwitchCallback {
        void onSwitch(boolean isSuccess, Network network);
    }
}
