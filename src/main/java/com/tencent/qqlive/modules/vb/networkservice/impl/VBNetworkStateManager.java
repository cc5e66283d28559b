/*
 * Keeps the last known network state and a weakly referenced set of state listeners, and tells the
 * listeners when the state changes. Monitors push new states through updateNetworkState, which
 * notifies only when the value differs from the stored one. A newly registered listener is told
 * the current state at once, and the state is queried first if it is still unknown. Every
 * listener-facing method is synchronized, so notification never overlaps a register or unregister
 * call.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class VBNetworkStateManager {
    /**
     * Backed by a WeakHashMap, so the set does not keep listeners alive. A listener that the
     * caller stops referencing can disappear without being unregistered.
     */
    private Set<IVBNetworkStateListener> mStateListeners = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Starts as UNKNOWN so that the first registration triggers a real query.
     */
    private volatile VBNetworkState mLastNetworkType = VBNetworkState.NETWORK_STATE_UNKNOWN;
    private VBNetwokTypeAssistant mNetworkTypeAssistant = new VBNetwokTypeAssistant();

    private VBNetworkStateManager() {}

    /**
     * @return 获取单例
     */
    static VBNetworkStateManager getInstance() {
        return VBNetworkStateManagerHolder.sInstance;
    }

    /**
     * 注册网络状态变化监听
     * @param stateListener 网络变化监听
     */
    synchronized void registerNetworkStateListener(IVBNetworkStateListener stateListener) {
        if (stateListener == null) {
            VBNetworkLog.e("NXNetwork_Network_StateManager",
                    "register callback is null", new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i("NXNetwork_Network_StateManager", "register new callback");
        mStateListeners.add(stateListener);
        // 需要立即通知新增的监听者当前网络状态
        if (mLastNetworkType == VBNetworkState.NETWORK_STATE_UNKNOWN) {
            // Queried lazily with the application context only while nothing better is known.
            mLastNetworkType = mNetworkTypeAssistant.getNetworkState(VBNetworkInitTask.sApplication);
        }
        // Called on the registering thread while this object's lock is held.
        stateListener.onNetworkStateChange(mLastNetworkType);
    }

    /**
     * 取消注册网络状态变化监听
     * @param stateListener 网络变化监听
     */
    synchronized void unregisterNetworkStateListener(IVBNetworkStateListener stateListener) {
        if (stateListener == null) {
            VBNetworkLog.e("NXNetwork_Network_StateManager",
                    "unregister callback is null", new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i("NXNetwork_Network_StateManager", "unregister callback ");
        mStateListeners.remove(stateListener);
    }

    /**
     * 主动刷新当前网络状态
     * @param context app的context
     */
    synchronized void updateNetworkState(Context context) {
        updateNetworkState(mNetworkTypeAssistant.getNetworkState(context));
    }

    /**
     * 更新并通知所有监听者网络状态已变更
     * @param networkState 网络状态
     */
    synchronized void updateNetworkState(VBNetworkState networkState) {
        // Duplicate reports are dropped. WIFI followed by WIFI notifies once, and the second
        // report is only logged.
        if (networkState != mLastNetworkType) {
            VBNetworkLog.i("NXNetwork_Network_StateManager", "notify network state change, curr state:" + networkState);
            mLastNetworkType = networkState;
            for (IVBNetworkStateListener stateListener : mStateListeners) {
                stateListener.onNetworkStateChange(networkState);
            }
        } else {
            VBNetworkLog.i("NXNetwork_Network_StateManager", "network state not change, curr state:" + networkState);
        }
    }

    private static class VBNetworkStateManagerHolder {
        private static VBNetworkStateManager sInstance = new VBNetworkStateManager();
    }
}
