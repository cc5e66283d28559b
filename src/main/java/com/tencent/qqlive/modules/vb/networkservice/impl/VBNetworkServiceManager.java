/*
 * Routes network requests, cancellations and status queries to per-domain VBNetworkManager
 * instances kept in a map guarded by a read-write lock. A request picks its manager by its domain,
 * or by the default server domain when its domain is null or empty, and a missing manager is
 * created on first use. cancel and isRunning have no domain, so they scan every manager for one
 * whose hasTask accepts the request id. Listener registration is forwarded to the shared
 * VBNetworkStateManager and to a per-instance front/background manager. startMonitor starts state
 * and stage monitoring on VBNetworkInitTask.sApplication.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VBNetworkServiceManager {
    /**
     * Guards mNetworkManagerMap, a plain HashMap. Lookups and iteration take the read lock, and
     * only the lazy creation in getNetworkManagerWithDomain takes the write lock.
     */
    private final ReadWriteLock mManagerMapLock = new ReentrantReadWriteLock();
    private final VBNetworkStateManager mNetworkStateManager = VBNetworkStateManager.getInstance();
    private final VBNetworkFrontBackgroundManager mStageManager = new VBNetworkFrontBackgroundManager();
    private final VBNetwokTypeAssistant mNetworkTypeAssistant = new VBNetwokTypeAssistant();
    /**
     * Keyed by domain string. The key can be null when the configured default domain is null,
     * which HashMap accepts.
     */
    private final Map<String, VBNetworkManager> mNetworkManagerMap = new HashMap<>(4);

    /**
     * Runs once, inside the holder's class initialisation, so the unlocked put below cannot race
     * with other threads.
     */
    private VBNetworkServiceManager() {
        String defaultDomain = getDefaultServerDomain();
        // Pre-creating the default manager means getDomainList and setNacList see the default
        // domain even before any request is sent.
        mNetworkManagerMap.put(defaultDomain, VBNetworkManager.create(defaultDomain));
    }

    public static VBNetworkServiceManager getInstance() {
        // The holder idiom builds the instance on the first getInstance call, and JVM class
        // initialisation guarantees it is built only once.
        return VBNetworkServiceManagerHolder.sInstance;
    }

    /**
     *  返回一个domain对应的VBNetworkManager实例
     */
    @NonNull
    private VBNetworkManager getNetworkManagerWithDomain(@Nullable String domain) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager",
                "getNetworkManagerWithDomain, domain " + (domain == null ? "is null" : ": " + domain));
        VBNetworkManager result = null;
        // Fast path: most lookups hit an existing manager and need only the shared read lock.
        mManagerMapLock.readLock().lock();
        try {
            result = mNetworkManagerMap.get(domain);
        } finally {
            mManagerMapLock.readLock().unlock();
        }

        if (result != null) {
            return result;
        }

        // A read lock cannot be upgraded, so it is released first and the write lock is taken
        // separately.
        mManagerMapLock.writeLock().lock();
        try {
            // Checks again because another thread may have created the manager between the two
            // locks. If two threads both miss for "a.com", the first creates it and the second
            // finds it here instead of replacing it with a second instance.
            result = mNetworkManagerMap.get(domain);
            if (result == null) {
                result = VBNetworkManager.create(domain);
                String domainInfo = domain != null ? ": " + domain : "is null";
                VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager",
                        "getNetworkManagerWithDomain, domain " + domainInfo + "; no VBNetworkManager, creating new");
                mNetworkManagerMap.put(domain, result);
            }
        } finally {
            mManagerMapLock.writeLock().unlock();
        }
        return result;
    }

    /**
     *  返回一个请求对应的VBNetworkManager实例
     */
    @NonNull
    private VBNetworkManager getNetworkManagerWithRequest(VBNetworkRequest request) {
        String domain = null;
        if (request != null) {
            domain = request.getDomain();
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager",
                    "getNetworkManagerWithRequest" + ", domain " + (domain == null ? "is null" : ": " + domain)
                            + ", request id: " + request.getRequestId());
        } else {
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithRequest request null!");
        }
        // An empty domain is treated like a missing one. A request with domain "" goes to the
        // default domain's manager.
        if (domain == null || domain.isEmpty()) {
            domain = getDefaultServerDomain();
        }
        return getNetworkManagerWithDomain(domain);
    }

    /**
     *  返回一个requestId对应的VBNetworkManager实例
     */
    @Nullable
    private VBNetworkManager getNetworkManagerWithRequestId(int requestId) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager",
                "getNetworkManagerWithRequestId" + ", requestId: " + requestId);
        mManagerMapLock.readLock().lock();
        try {
            // Linear scan while holding the read lock. The first manager whose hasTask returns
            // true wins, and hasTask runs under the lock.
            for (Map.Entry<String, VBNetworkManager> entry : mNetworkManagerMap.entrySet()) {
                VBNetworkManager networkManager = entry.getValue();
                if (networkManager != null && networkManager.hasTask(requestId)) {
                    VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager",
                            "getNetworkManagerWithRequestId" + ", requestId: " + requestId
                                    + ", returns networkManager with domain: " + networkManager.getDomain());
                    return networkManager;
                }
            }
        } finally {
            mManagerMapLock.readLock().unlock();
        }
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager",
                "getNetworkManagerWithRequestId" + ", requestId: " + requestId + ", returns null!");
        // Reached when no manager reports the id, for example after the task finished and was
        // dropped from its manager.
        return null;
    }

    /**
     * 取消网络请求
     * @param requestId 请求ID
     */
    public void cancel(int requestId) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "cancel" + ", requestId: " + requestId);
        VBNetworkManager networkManager = getNetworkManagerWithRequestId(requestId);
        if (networkManager != null) {
            // With no match, nothing is cancelled and only an error is logged.
            networkManager.cancel(requestId);
        } else {
            VBNetworkLog.e("NXNetwork_Network_NetworkServiceManager",
                    "cancel" + ", requestId: " + requestId + ", no VBNetworkManager found!");
        }
    }

    /**
     * 获取请求ID
     * @return 请求ID
     */
    public int getAutoIncrementId() {
        // Reads the static transport set through VBNetworkTransport.setTransportImpl, which must
        // have run before this call.
        return VBNetworkTransport.sTransportImpl.getAutoIncrementId();
    }

    /**
     * 获取Client公网Ipv4 ip
     * @return Client公网Ipv4 ip
     */
    public String getClientV4Ip() {
        return VBNetworkConfig.getClientV4Ip();
    }

    /**
     * 获取Client公网Ipv6 ip
     * @return Client公网Ipv6 ip
     */
    public String getClientV6Ip() {
        return VBNetworkConfig.getClientV6Ip();
    }

    /**
     * 返回默认的服务器domain名称
     * @return 域名
     */
    public String getDefaultServerDomain() {
        String domain = VBNetworkConfig.getServerDomain();
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getDefaultServerDomain" + ", returns domain "
                + (domain == null ? "is null" : ": " + domain));
        return domain;
    }

    /**
     * 返回当前所有有效的domain名称
     * @return domain名称列表
     */
    public List<String> getDomainList() {
        mManagerMapLock.readLock().lock();
        try {
            // The key set is copied while the read lock is held, so the caller gets a snapshot
            // that later creations do not change.
            return new ArrayList<>(mNetworkManagerMap.keySet());
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    /**
     * 获取网络状态
     * @param context Application的context
     * @return 当前的网络状态，@VBNetworkState
     */
    public VBNetworkState getNetworkState(Context context) {
        return mNetworkTypeAssistant.getNetworkState(context);
    }

    /**
     * 获取SDK的协议类型
     * @return 当前的SDK协议类型
     */
    public int getOperatorType() {
        return VBNetworkConfig.getOperatorType();
    }

    /**
     * 目前任务列表中，requestId对应的请求是否有请求正在进行中
     * @param requestId 请求Id
     * @return 查询结果 true：有进行中的请求 false：无进行中的请求
     */
    public boolean isRunning(int requestId) {
        VBNetworkManager networkManager = getNetworkManagerWithRequestId(requestId);
        if (networkManager == null) {
            VBNetworkLog.e("NXNetwork_Network_NetworkServiceManager",
                    "isRunning" + ", requestId: " + requestId + ", no VBNetworkManager found!");
            // An id with no owning manager reads as not running, the same answer as for a finished
            // request.
            return false;
        }
        return networkManager.isRunning(requestId);
    }

    /**
     * 注册网络状态观察者
     * @param stateListener 相关接口的实现
     */
    public void registerNetworkStateListener(IVBNetworkStateListener stateListener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "registerNetworkStateListener");
        mNetworkStateManager.registerNetworkStateListener(stateListener);
    }

    /**
     * 注册前后台切换监听
     * @param listener 相关接口的实现
     */
    public void registerStageChangeListener(IVBNetworkFrontBackgroundListener listener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "registerStageChangeListener");
        mStageManager.registerFrontBackgroundListener(listener);
    }

    /**
     * 发送一个网络请求
     * @param request 请求实例
     * @param listener 相关接口的实现
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener listener) {
        // Same as the three-argument overload with null properties.
        sendRequest(request, listener, null);
    }

    /**
     * 设置NAC到不同请求地址的映射
     * @param nacMap 地址和对应的NAC信息
     */
    public void setNacList(Map<String, VBNetworkNacListInfo> nacMap) {
        // A null map clears the NAC info on every existing manager instead of leaving it
        // unchanged.
        if (nacMap == null) {
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "setNacList, nacMap null!");
            mManagerMapLock.readLock().lock();
            try {
                for (VBNetworkManager manager : mNetworkManagerMap.values()) {
                    if (manager != null) {
                        manager.setNacList((VBNetworkNacListInfo) null);
                    }
                }
            } finally {
                mManagerMapLock.readLock().unlock();
            }
            return;
        }

        // Only the read lock is needed because the loop never adds managers. Entries for domains
        // that have no manager yet are skipped, not created.
        mManagerMapLock.readLock().lock();
        try {
            for (Map.Entry<String, VBNetworkNacListInfo> entry : nacMap.entrySet()) {
                String domain = entry.getKey();
                VBNetworkManager networkManager = mNetworkManagerMap.get(domain);
                if (networkManager != null) {
                    networkManager.setNacList(entry.getValue());
                }
            }
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    /**
     * 监听网络变化和前后台切换
     */
    public void startMonitor() {
        // A new monitor object is built on each call. The implementation is chosen by the running
        // SDK level.
        new VBNetworkStateMonitor(VBNetworkInitTask.sApplication, Build.VERSION.SDK_INT).start();
        mStageManager.startMonitor(VBNetworkInitTask.sApplication);
    }

    /**
     * 取消注册网络状态观察者
     * @param stateListener 相关接口的实现
     */
    public void unregisterNetworkStateListener(IVBNetworkStateListener stateListener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "unregisterNetworkStateListener");
        mNetworkStateManager.unregisterNetworkStateListener(stateListener);
    }

    /**
     * 取消注册前后台切换监听
     * @param listener 相关接口的实现
     */
    public void unregisterStageChangeListener(IVBNetworkFrontBackgroundListener listener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "unregisterStageChangeListener");
        mStageManager.unregisterFrontBackgroundListener(listener);
    }

    public void sendRequest(VBNetworkRequest request, IVBNetworkListener listener, Map<String, String> properties) {
        // Creates the domain's manager if it is missing, so this lookup never yields null.
        VBNetworkManager networkManager = getNetworkManagerWithRequest(request);
        networkManager.sendRequest(request, listener, properties);
    }

    /**
     * Lazy-initialisation holder for the singleton.
     */
    private static class VBNetworkServiceManagerHolder {
        private static final VBNetworkServiceManager sInstance = new VBNetworkServiceManager();
    }
}
