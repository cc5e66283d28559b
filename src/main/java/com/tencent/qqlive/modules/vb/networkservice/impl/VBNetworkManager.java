/*
 * Sends network requests for one server domain and gives access to the parts that route them.
 * sendRequest checks the request and may start a single IPv4/IPv6 race task. It then always builds
 * an ordinary task through the factory and hands it to the task manager. getInstance returns one
 * shared instance whose domain comes from the config, while create(domain) builds a new,
 * independent instance on every call. Each instance owns its own task manager, address state
 * machine, NAC manager and address manager. The race is gated by the config flag and by
 * mDualEnable, which sendRequest clears and the dual-race listener sets.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Map;

public class VBNetworkManager {
    private static final String TAG = "NXNetwork_Network_TaskManager";

    private VBNetworkFrontBackgroundManager mStageManager;
    private VBNetworkTaskFactory mTaskFactory;

    private VBNetworkAddressManager mAddressManager;
    private VBNetworkAddressStateMachine mAddressStateMachine;
    private VBNetworkNacManager mNacManager;
    /**
     * Starts from the config value. It is volatile so that a value stored by the listener on one
     * thread is seen by sendRequest on another. True means the next sendRequest may start a race
     * task.
     */
    private volatile boolean mDualEnable;
    private VBNetworkTaskManager mTaskManager;

    private final String mDomain;

    //是否可以发起双ip竞速的监听器
    private IVBNetworkDualRaceListener mDualRaceListener = new IVBNetworkDualRaceListener() {
        @Override
        public void onDualRaceStateChange(boolean dualEnable) {
            mDualEnable = dualEnable;
        }
    };

    /**
     * The holder class is loaded on the first getInstance call, and the shared instance is built
     * once, with the JVM's class-initialisation locking.
     */
    private static class VBNetworkManagerHolder {
        private static final VBNetworkManager sInstance = new VBNetworkManager();
    }

    /**
     * Never cached: two calls with the same domain give two managers with separate task and
     * address state. A null domain is accepted and only logged.
     */
    public static VBNetworkManager create(String domain) {
        VBNetworkLog.i(TAG, "create() new instance, domain " + (domain == null ? "is null" : (": " + domain)));
        return new VBNetworkManager(domain);
    }

    public static VBNetworkManager getInstance() {
        return VBNetworkManagerHolder.sInstance;
    }

    /**
     * Reads the server domain from the config when the shared instance is first built.
     */
    private VBNetworkManager() {
        this(VBNetworkConfig.getServerDomain());
    }

    private VBNetworkManager(String domain) {
        mDomain = domain;

        mStageManager = new VBNetworkFrontBackgroundManager();
        mTaskFactory = new VBNetworkTaskFactory();
        mTaskManager = new VBNetworkTaskManager();

        mAddressStateMachine = new VBNetworkAddressStateMachine();
        mNacManager = new VBNetworkNacManager();
        // The address manager gets the same state machine and NAC manager that sendRequest later
        // passes to tasks, so all of them see one address state.
        mAddressManager = new VBNetworkAddressManager(domain, mAddressStateMachine, mNacManager);

        mDualEnable = VBNetworkConfig.isDualRaceEnable();
    }

    /**
     * 取消请求
     */
    public void cancel(final int seq) {
        mTaskManager.cancel(seq);
    }

    @Deprecated
    public int getAutoIncrementId() {
        // Reads the static transport, which every manager instance shares, so ids are not scoped
        // to this instance.
        return VBNetworkTransport.sTransportImpl.getAutoIncrementId();
    }

    /**
     * 获取ipv4 ip
     */
    public String getClientV4Ip() {
        return VBNetworkConfig.getClientV4Ip();
    }

    /**
     * 获取ipv6 ip地址
     */
    public String getClientV6Ip() {
        return VBNetworkConfig.getClientV6Ip();
    }

    public String getDomain() {
        return mDomain;
    }

    public VBNetworkState getNetworkState(Context context) {
        return VBNetworkServiceManager.getInstance().getNetworkState(context);
    }

    /**
     * 获取运营商类型
     *
     * @return operator
     */
    public int getOperatorType() {
        return VBNetworkConfig.getOperatorType();
    }

    private void logi(String content) {
        VBNetworkLog.i(TAG, content);
    }

    /**
     * 查询callId是否存在
     */
    public boolean hasTask(int callId) {
        VBNetworkAbsTask task = mTaskManager.getTask(callId);
        boolean hasTask = (task != null);
        logi("hasTask() request id:" + callId + ", " + hasTask);
        return hasTask;
    }

    /**
     * 返回该请求是否有人在执行
     */
    public boolean isRunning(final int seq) {
        // A missing task gives false. Otherwise the task itself decides whether it counts as
        // running.
        VBNetworkAbsTask task = mTaskManager.getTask(seq);
        if (task == null) {
            logi("isRunning() request id:" + seq + " task not exists");
            return false;
        }
        return task.isRunning();
    }

    /**
     * 注册网络状态变化监听
     */
    public void registerNetworkStateListener(IVBNetworkStateListener listener) {
        VBNetworkServiceManager.getInstance().registerNetworkStateListener(listener);
    }

    /**
     * 从外界注册应用前后台变化监听
     */
    public void registerStageChangeListener(IVBNetworkFrontBackgroundListener listener) {
        mStageManager.registerFrontBackgroundListener(listener);
    }

    /**
     * 发送请求
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener uiCallback) {
        // Same as the three-argument form with no extra headers.
        sendRequest(request, uiCallback, null);
    }

    @Deprecated
    public void setNacList(final Map<String, VBNetworkNacListInfo> addrSets) {
        mAddressManager.setNacList(addrSets, mDualRaceListener);
    }

    /**
     * 启动网络模块的网络状态和应用前后台监听
     */
    public void startMonitor() {
        // Every call builds and starts a new state monitor. It uses the application stored
        // statically on VBNetworkInitTask.
        new VBNetworkStateMonitor(VBNetworkInitTask.sApplication, Build.VERSION.SDK_INT).start();
        mStageManager.startMonitor(VBNetworkInitTask.sApplication);
    }

    /**
     * 注销网络状态变化监听
     */
    public void unregisterNetworkStateListener(IVBNetworkStateListener listener) {
        VBNetworkServiceManager.getInstance().unregisterNetworkStateListener(listener);
    }

    /**
     * 注销应用前后台监听
     */
    public void unregisterStageChangeListener(IVBNetworkFrontBackgroundListener listener) {
        mStageManager.unregisterFrontBackgroundListener(listener);
    }

    /**
     * 发送请求
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener uiCallback, Map<String, String> headers) {
        VBNetworkDualRaceTask dualRaceTask = null;
        // Rejects a null request, and any non-GET request with no body. For example, a POST with
        // null bytes fails here, while a GET with null bytes goes on. The failure goes straight to
        // uiCallback as ERROR_TASK_REQUEST_NULL with an empty response, and no task is created.
        if (request == null ||
                (request.getMethod() != VBNetworkMethod.GET && request.getRequestBytes() == null)) {
            VBNetworkLog.e(TAG, "sendRequest() request null");
            IllegalArgumentException exception =
                    new IllegalArgumentException("网络层发起请求request为空");
            VBNetworkError error = new VBNetworkError(VBNetworkResultCode.ERROR_TASK_REQUEST_NULL, "网络层发起请求request为空", exception);
            error.setErrorCodeType(VBNetworkResultCode.ERROR_CODE_TYPE_NET_FRAME);
            VBNetworkResponse response = new VBNetworkResponse();
            uiCallback.onRequestFinish(error, response);
            return;
        }
        // Locks on the class, so concurrent sends on every instance are serialised here. The flag
        // is cleared inside the lock, so only one caller sees it true and builds a race task.
        synchronized (VBNetworkManager.class) {
            if (VBNetworkConfig.isDualRaceEnable() && mDualEnable) {
                mDualEnable = false;  //防止并发请求产生多个竞速任务
                VBNetworkDualRaceIp dualRaceIp = mAddressManager.getDualIp();
                String ipV4 = dualRaceIp.getV4Ip();
                String ipV6 = dualRaceIp.getV6Ip();
                // A race needs at least one address. For example, v4 set with v6 empty races, but
                // both empty does not, and the flag then stays false.
                boolean canRace = !(TextUtils.isEmpty(ipV4) && TextUtils.isEmpty(ipV6));
                if (canRace) {
                    dualRaceTask = new VBNetworkDualRaceTask(mAddressStateMachine, request, mTaskManager,
                            VBNetworkTransport.sTransportImpl, mAddressManager,
                            mDualRaceListener, ipV4, ipV6);
                } else {
                    VBNetworkLog.e(TAG, "dual race cancel, ip v4/v6 pair empty");
                }
            }
        }
        // The race task starts outside the lock and gets no uiCallback. The ordinary task below is
        // created whatever happens with the race.
        if (dualRaceTask != null) {
            dualRaceTask.execute();
        }

        VBNetworkAbsTask task = mTaskFactory.create(mAddressStateMachine, request, headers, mTaskManager,
                uiCallback, VBNetworkTransport.sTransportImpl, mAddressManager);
        mTaskManager.execute(task);
    }

    /**
     * Goes through the same listener as the deprecated map form.
     */
    public void setNacList(VBNetworkNacListInfo nacListInfo) {
        mAddressManager.setNacList(nacListInfo, mDualRaceListener);
    }
}
