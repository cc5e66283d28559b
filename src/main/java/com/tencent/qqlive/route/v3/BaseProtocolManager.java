/*
 * Tracks in-flight network tasks by request id and starts them on the PB executor. execRequestTask
 * picks a task factory from the context's retry and dual-stack flags, registers the task, then
 * submits it. An entry leaves the map through cancelRequest, which also cancels the task, or
 * through onNetWorkFinish, which the task calls when done. The constructor registers with
 * NetworkMonitor so that a connectivity change clears the DNS cache.
 */
package com.tencent.qqlive.route.v3;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.qqlive.route.DNSLookupManager;
import com.tencent.qqlive.route.IRequestListener;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.v3.pb.PBCanRetryNetworkTaskFactory;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.route.v3.pb.PBDualStackNetworkTaskFactory;
import com.tencent.qqlive.route.v3.pb.PBNetworkTaskFactory;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseProtocolManager implements NetworkMonitor.ConnectivityChangeListener, IRequestListener {
    private static final String TAG = "BaseProtocolManager_debug";

    /**
     * Every read and write is guarded by synchronizing on the map itself.
     */
    private final SparseArray<BaseNetWorkTask> mRequestMap;

    public BaseProtocolManager() {
        NetworkMonitor.getInstance().register(this);
        mRequestMap = new SparseArray<>(128);
    }

    public enum ContentType {
        JCE, JSON, PB
    }

    private static final AtomicInteger sRequestId = new AtomicInteger();
    /**
     * Returns increasing positive ids. After Integer.MAX_VALUE the increment yields MIN_VALUE; the
     * counter is then set to 1 and 1 is returned, so the next caller gets 2. If another thread
     * changed the counter first, the compareAndSet fails and the loop draws again.
     */
    public static int createRequestId() {
        int result;
        do {
            result = sRequestId.incrementAndGet();
            if (result > 0)
                return result;
        } while (!sRequestId.compareAndSet(result, 1));
        // 溢出后重置为 1
        return 1;
    }
    
    /**
     * 取消会话
     *
     * @param reqId 取消的请求id
     */
    public void cancelRequest(int reqId) {
        // The entry is removed under the lock, but cancelTask runs outside it, so the map is not
        // held during cancellation.
        BaseNetWorkTask task = null;
        synchronized (mRequestMap) {
            task = mRequestMap.get(reqId);
            if (task != null) {
                NetContext.printCoreFieldLog(task.netContext, "[cancelRequest]: ");
                Log.d(TAG, "cancelRequest  remove requestId:" + reqId + ", task count: " + mRequestMap.size());
                mRequestMap.remove(reqId);
            } else {
                Log.d(TAG, "cancelRequest  remove requestId:" + reqId + ", has not found task count: " + mRequestMap.size());
            }
        }

        if (task != null) {
            task.cancelTask();
        }
    }

    /**
     * 执行请求任务
     */
    protected void execRequestTask(@NonNull NetContext netContext) {
        INetWorkTaskFactory netWorkTaskFactory = null;
        // autoRetryFlag 0 selects the retryable factory whatever isDualStack says. Dual-stack
        // matters only for other values.
        if (netContext.autoRetryFlag == 0) {
            netWorkTaskFactory = new PBCanRetryNetworkTaskFactory();
        } else {
            if (netContext.isDualStack) {
                netWorkTaskFactory = new PBDualStackNetworkTaskFactory();
            } else {
                netWorkTaskFactory = new PBNetworkTaskFactory();
            }
        }

        BaseNetWorkTask baseNetWorkTask = netWorkTaskFactory.create(netContext);
        // The task is registered before it is submitted, so an onNetWorkFinish that arrives early
        // still finds its entry.
        synchronized (mRequestMap) {
            mRequestMap.put(netContext.getRequestId(), baseNetWorkTask);
            Log.d(TAG, "execRequestTask: submit requst " + " requestId:" + netContext.getRequestId() + ", task count: " + mRequestMap.size());
        }

        PBConfig.getExecutorService().execute(baseNetWorkTask);
    }

    // 网络状态改变回调
    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
        // 网络变化时清空域名缓存
        DNSLookupManager.reset();
    }

    @Override
    public void onConnected(final APN apn) {

    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onNetWorkFinish(BaseNetWorkTask task, int taskId){
        // Only single-request tasks are removed. A missing entry, such as one already dropped by
        // cancelRequest, is only logged.
        if(task.isSingleRequest()){
            synchronized (mRequestMap) {
                BaseNetWorkTask tmp = mRequestMap.get(taskId);
                if(tmp == null) {
                    Log.d(TAG, "onNetWorkFinish  remove requestId:" + taskId + ", has not found task count: " + mRequestMap.size());
                    return;
                }
                mRequestMap.remove(taskId);
                Log.d(TAG, "onNetWorkFinish  remove requestId:" + taskId + ", task count: " + mRequestMap.size());
            }
        }
    }
}
