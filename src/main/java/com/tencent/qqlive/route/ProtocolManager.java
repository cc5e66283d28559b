/*
 * Central singleton that turns a JCE request into a network task, picks the server it goes to,
 * tracks tasks in flight and hands results back to the caller's listener. Each sendRequest
 * overload fills in defaults and ends in sendRequest(RequestParams), which builds a task through
 * createNetWorkTask and newNetWorkTask, stores it in mRequestMap under its task id and runs it on
 * RouteConfig's executor. Tasks report back through onNetWorkFinish. For single requests, that
 * method removes the map entry and drops the result if cancelRequest already removed it. Every
 * read and write of mRequestMap is done while synchronized on the map, and connectivity changes
 * reset DNS lookup state.
 */
package com.tencent.qqlive.route;

import android.util.Log;
import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.BusinessHead;
import com.tencent.qqlive.route.jce.NACRequest;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.SafeInfo;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通讯协议管理类
 */
public class ProtocolManager implements NetworkMonitor.ConnectivityChangeListener, INetworkListener {
    private static final String TAG = "ProtocolManager";
    /**
     * Counter behind createRequestId, shared by all callers in the process.
     */
    private final static AtomicInteger sRequestId = new AtomicInteger();
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile ProtocolManager _instance;
    /**
     * Holds the tasks in flight, keyed by task id. An entry that is still present is what lets a
     * single request's result reach its listener.
     */
    private final SparseArray<NetWorkTask> mRequestMap = new SparseArray<>(128);

    /**
     * Registers as a connectivity listener so that onConnectivityChanged runs. getInstance makes
     * sure this runs once.
     */
    private ProtocolManager() {
        NetworkMonitor.getInstance().register(this);
    }

    /**
     * Lets newNetWorkTask choose the task class and the server, then attaches the request data and
     * sets this manager as the task's listener, so completion comes back through onNetWorkFinish.
     */
    private NetWorkTask createNetWorkTask(int requestId, JceStruct cmdRequest, BusinessHead businessHead, SafeInfo safeInfo) {
        NetWorkTask task = newNetWorkTask(requestId, cmdRequest);
        task.setCmdRequest(cmdRequest);
        task.setBusinessHead(businessHead);
        task.setINetworkListener(this);
        task.setSafeInfo(safeInfo);
        return task;
    }

    /**
     * Always returns a positive id, which sendRequest requires. When the counter sits at
     * Integer.MAX_VALUE, incrementAndGet gives Integer.MIN_VALUE, so the CAS puts the counter back
     * to 1 and returns 1. If another thread changed the counter first, the CAS fails and the loop
     * takes the next value.
     */
    public static int createRequestId() {
        for (; ; ) {
            final int next = sRequestId.incrementAndGet();
            if (next > 0) {
                return next;
            }
            // 溢出后从1重新开始
            if (sRequestId.compareAndSet(next, 1)) {
                return 1;
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from both constructing.
     */
    public static ProtocolManager getInstance() {
        if (_instance == null) {
            synchronized (ProtocolManager.class) {
                if (_instance == null) {
                    _instance = new ProtocolManager();
                }
            }
        }

        return _instance;
    }

    /**
     * Routing is picked in priority order. A configured debug server wins, as a fixed IP. A
     * NACRequest always goes by domain. With dual-stack checking on, a pending check goes by
     * domain through DualStackNetworkTask, and a decided IP is used as a fixed IP. Anything else,
     * including dual-stack cases that are neither pending nor decided, uses NACManager's current
     * server and state.
     */
    private NetWorkTask newNetWorkTask(int requestId, JceStruct cmdRequest) {
        ServerInfo server = RouteConfig.getDebugServerAddress();
        if (server != null) {
            int state = NACManager.NACState.FIX_IP.getValue();
            return new NetWorkTask(server, requestId, state);
        }
        if (cmdRequest instanceof NACRequest) {
            // 如果输入是NACRequest，走域名方式
            server = new ServerInfo(RouteConfig.getServerDomain(), 0, RouteConfig.getServerDomain());
            return new NACNetworkTask(server, requestId, NACManager.NACState.DOMAIN.getValue());
        }
        if (RouteConfig.isEnableDualStackCheck()) {
            DualStackIPDecider dualStackIPDecider = DualStackIPDecider.getInstance();
            if (dualStackIPDecider.needCheck()) {
                Log.i(TAG, new StringBuilder("createNetWorkTask: needCheck, request = ")
                        .append(cmdRequest.getClass().getSimpleName())
                        .toString());
                // 没决定ip, 走域名方式
                server = new ServerInfo(RouteConfig.getServerDomain(), 0, RouteConfig.getServerDomain());
                return new DualStackNetworkTask(server, requestId, NACManager.NACState.DOMAIN.getValue());
            }
            if (dualStackIPDecider.isDecided()) {
                String dualStackDecidedIp = dualStackIPDecider.getDecidedIp();
                Log.i(TAG, new StringBuilder("createNetWorkTask: isDecided, ip = ").append(dualStackDecidedIp).append(", request = ")
                        .append(cmdRequest.getClass().getSimpleName())
                        .toString());
                // 双栈已经决定ip, 不走DualStackNetworkTask，使用决定好的ip
                server = new ServerInfo(dualStackDecidedIp, 0, RouteConfig.getServerDomain());
                return new NetWorkTask(server, requestId, NACManager.NACState.FIX_IP.getValue());
            }
        }
        // Server and state are read from NACManager in two separate calls. They are then logged
        // together with the request class so the routing choice can be traced.
        server = NACManager.getInstance().getServer();
        int state = NACManager.getInstance().getState();
        StringBuilder builder = new StringBuilder("createNetWorkTask: NACManager, serverInfo = ");
        builder.append(server.ip).append(" : ").append(server.host).append(", nacState = ").append(state).
                append(", request = ").append(cmdRequest.getClass().getSimpleName());
        Log.i(TAG, builder.toString());
        // 正常的请求NAC
        return new NetWorkTask(server, requestId, state);
    }

    /**
     * The entry is removed under the lock, but cancelTask runs after the lock is released. Because
     * the entry is removed before the cancel, a single request finishing at the same time finds no
     * entry in onNetWorkFinish and skips its callback. An unknown id does nothing.
     */
    public void cancelRequest(final int requestId) {
        NetWorkTask task;
        synchronized (mRequestMap) {
            task = mRequestMap.get(requestId);
            if (task != null) {
                mRequestMap.remove(requestId);
            }
        }

        if (task != null) {
            task.cancelTask();
        }
    }

    @Override
    public void onConnected(APN apn) {
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    /**
     * Only a change of network acts. Plain connect and disconnect events are ignored.
     */
    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
        // 重置DNS netcheck
        DNSLookupManager.reset();
    }

    /**
     * For single requests, the map entry works as the "still wanted" marker: if it is missing, the
     * request was cancelled, so the method returns without a callback. Otherwise the entry is
     * removed here. Other tasks skip the map and are filtered only by isCanceled.
     */
    @Override
    public void onNetWorkFinish(NetWorkTask task, int requestId, int cmdId, Exception error,
                                JceStruct request, ResponseHead head, JceStruct response) {
        if (task.isSingleRequest()) {
            synchronized (mRequestMap) {
                NetWorkTask netWorkTask = mRequestMap.get(requestId);
                if (netWorkTask == null) {// 已cancel的单个请求，不回调数据给listener
                    return;
                }
                mRequestMap.remove(requestId);
            }
        }

        if (!task.isCanceled()) {
            IProtocolListener protocolListener = task.mProtocolListener;
            if (protocolListener != null) {
                //回调返回head.
                if (protocolListener instanceof IProtocolListenerV2) {
                    // Only V2 listeners get the response head, wrapped in a ProtocolResult. Plain
                    // listeners see just the request and the response.
                    final ProtocolResult protocolResult = new ProtocolResult();
                    protocolResult.responseHead = head;
                    ((IProtocolListenerV2) protocolListener).onProtocolRequestFinishV2(requestId, cmdId, request, response, protocolResult);
                } else {
                    protocolListener.onProtocolRequestFinish(requestId, cmdId, request, response);
                }
            }
        }
    }

    /**
     * The overloads down to the RequestParams version differ only in defaults. cmdId is -1,
     * AutoFlag is Unknown, the business head is null and the content type is JCE. Overloads
     * without a NetWorkType leave RequestParams' NORMAL default in place.
     */
    public int sendRequest(int requestId, JceStruct cmdRequest, IProtocolListener protocolListener) {

        return sendRequest(requestId, -1, ProtocolManager.AutoFlag.Unknown, cmdRequest, protocolListener);
    }

    public int sendRequest(int requestId, NetWorkType mNetWorkType, JceStruct cmdRequest, IProtocolListener protocolListener) {

        return sendRequest(requestId, -1, mNetWorkType, ProtocolManager.AutoFlag.Unknown, cmdRequest, protocolListener);
    }

    public int sendRequest(int requestId, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest, IProtocolListener protocolListener) {
        return sendRequest(requestId, -1, autoFlag, cmdRequest, protocolListener);
    }

    public int sendRequest(int requestId, NetWorkType mNetWorkType, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest, IProtocolListener protocolListener) {
        return sendRequest(requestId, -1, mNetWorkType, autoFlag, cmdRequest, protocolListener);
    }

    public int sendRequest(int requestId, int cmdId, JceStruct cmdRequest, IProtocolListener protocolListener) {

        return sendRequest(requestId, cmdId, ProtocolManager.AutoFlag.Unknown, cmdRequest, protocolListener);
    }

    public int sendRequest(int requestId, int cmdId, NetWorkType mNetWorkType, JceStruct cmdRequest, IProtocolListener protocolListener) {

        return sendRequest(requestId, cmdId, mNetWorkType, ProtocolManager.AutoFlag.Unknown, cmdRequest, protocolListener);
    }

    public int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest, IProtocolListener protocolListener) {
        return sendRequest(requestId, cmdId, autoFlag, cmdRequest, null, protocolListener, ContentType.JCE);
    }

    public int sendRequest(int requestId, int cmdId, NetWorkType mNetWorkType, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest, IProtocolListener protocolListener) {
        return sendRequest(requestId, cmdId, mNetWorkType, autoFlag, cmdRequest, null, protocolListener, ContentType.JCE);
    }

    public int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest,
                           BusinessHead businessHead, IProtocolListener protocolListener) {
        return sendRequest(requestId, cmdId, autoFlag, cmdRequest,
                businessHead, protocolListener, ContentType.JCE);
    }

    public int sendRequest(int requestId, int cmdId, NetWorkType mNetWorkType, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest,
                           BusinessHead businessHead, IProtocolListener protocolListener) {
        return sendRequest(requestId, cmdId, mNetWorkType, autoFlag, cmdRequest,
                businessHead, protocolListener, ContentType.JCE);
    }

    /**
     * safeInfo is never set by any overload, so it stays null. Only callers that fill
     * RequestParams themselves can pass one.
     */
    public int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest,
                           BusinessHead businessHead, IProtocolListener protocolListener, ContentType contentType) {
        RequestParams requestPara = new RequestParams();
        requestPara.requestId = requestId;
        requestPara.cmdId = cmdId;
        requestPara.autoFlag = autoFlag;
        requestPara.cmdRequest = cmdRequest;
        requestPara.businessHead = businessHead;
        requestPara.protocolListener = protocolListener;
        requestPara.contentType = contentType;
        return sendRequest(requestPara);
    }

    public int sendRequest(int requestId, int cmdId, NetWorkType mNetWorkType, ProtocolManager.AutoFlag autoFlag, JceStruct cmdRequest,
                           BusinessHead businessHead, IProtocolListener protocolListener, ContentType contentType) {
        RequestParams requestPara = new RequestParams();
        requestPara.requestId = requestId;
        requestPara.cmdId = cmdId;
        requestPara.autoFlag = autoFlag;
        requestPara.cmdRequest = cmdRequest;
        requestPara.businessHead = businessHead;
        requestPara.protocolListener = protocolListener;
        requestPara.contentType = contentType;
        requestPara.mNetWorkType = mNetWorkType;
        return sendRequest(requestPara);
    }

    /**
     * Returns -1 when the params are null, the id is not positive or the body is null. Otherwise
     * it returns the caller's id unchanged. The task enters mRequestMap before it is submitted, so
     * a fast completion still finds its entry. contentType and autoFlag must be non-null, because
     * both are dereferenced here.
     */
    public int sendRequest(RequestParams requestPara) {
        if (requestPara == null || requestPara.requestId <= 0
                || requestPara.cmdRequest == null) {
            return -1;
        }

        NetWorkTask task = createNetWorkTask(requestPara.requestId, requestPara.cmdRequest, requestPara.businessHead, requestPara.safeInfo);
        task.setCmdId(requestPara.cmdId);
        // The enum's ordinal is what the task receives, so JCE becomes 0 and JSON becomes 1.
        task.setRequestContentType(requestPara.contentType.ordinal());
        task.setIsAuto(requestPara.autoFlag.getValue());
        task.mProtocolListener = requestPara.protocolListener;
        task.setNetWorkType(requestPara.mNetWorkType);
        synchronized (mRequestMap) {
            mRequestMap.put(task.getTaskId(), task);
        }
        RouteConfig.getExecutorService().execute(task);

        return requestPara.requestId;
    }


    /**
     * Declaration order sets the ordinal that sendRequest hands to the task, so reordering the
     * constants changes the value sent.
     */
    public enum ContentType {
        JCE, JSON
    }

    /**
     * The int value of each constant is what setIsAuto receives: Unknown 0, Manual 1, Auto 2.
     */
    public enum AutoFlag {
        Unknown(0), Manual(1), Auto(2);

        /**
         * A cached copy of values(), so a lookup does not clone the array each time.
         */
        private static final AutoFlag[] values = values();
        public final int value;

        AutoFlag(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from the int value. Any value with no match, such as 5, gives Unknown
         * instead of an error.
         */
        public static AutoFlag valueOf(final int v) {
            for (AutoFlag cmd : values)
                if (cmd.value == v)
                    return cmd;
            return Unknown;
        }
    }

    /**
     * Default values match those used by the sendRequest overloads. requestId must be set above 0
     * and cmdRequest must be non-null, or sendRequest rejects the params.
     */
    public static class RequestParams {
        public int requestId;
        public int cmdId = -1;
        public ProtocolManager.AutoFlag autoFlag = ProtocolManager.AutoFlag.Unknown;
        public JceStruct cmdRequest;
        public BusinessHead businessHead;
        public SafeInfo safeInfo;
        public IProtocolListener protocolListener;
        public ContentType contentType = ContentType.JCE;
        public NetWorkType mNetWorkType = NetWorkType.NORMAL;
    }

}
