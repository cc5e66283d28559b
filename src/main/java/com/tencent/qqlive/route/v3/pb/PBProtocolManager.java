/*
 * Builds and starts protocol-buffer requests. Each public sendRequest overload fills in defaults
 * and leads into a private overload, which resolves the tRPC callee and func. That overload in
 * turn calls a byte-array overload that creates a request id, builds a NetContext, picks a server
 * and runs the request through execRequestTask. Server choice follows a fixed priority: the debug
 * server from PBConfig, then the dual-stack decider when enabled, then NAC's current server, and
 * finally the release domain. autoRetryCurrentRequestTask re-runs an existing context under a
 * fresh request id. Every sendRequest returns the request id, even when the request is rejected
 * for lacking a route.
 */
package com.tencent.qqlive.route.v3.pb;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.route.DualStackIPDecider;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.NACManager;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.v3.BaseProtocolManager;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.route.v3.support.PageTypeParser;
import com.tencent.qqlive.route.v3.support.ServerInfo;

import java.util.Map;

public class PBProtocolManager extends BaseProtocolManager {

    protected static final String TAG = "PBProtocolManager_debug";

    /**
     * Sets exactly one ServerInfo on the builder and returns at the first source that yields one,
     * so an earlier source fully masks the later ones.
     */
    private void fillServerInfo(NetContext.Builder netContextBuilder) {
        // 优先使用debug环境
        ServerInfo debugServer = PBConfig.getDebugServerAddress();
        if (debugServer != null) {
            Log.d(TAG, "[getServerInfo] debug environment ");
            // Forces netMode to FIX_IP on the object PBConfig returned before it is set on the
            // builder.
            debugServer.netMode = NACManager.NACState.FIX_IP.getValue();
            netContextBuilder.setServerInfo(debugServer);
            return;
        }

        // 先看双栈探测
        if (RouteConfig.isEnableDualStackCheck()) {
            DualStackIPDecider dualStackIPDecider = DualStackIPDecider.getInstance();


            // While the decider still needs a probe, the request goes to the release domain by
            // name and is flagged as dual-stack for the lower layers.
            if (dualStackIPDecider.needCheck()) {
                Log.d(TAG, "[getServerInfo] dualStackIPDecider needCheck to request");

                ServerInfo host4IPNacsServerInfo = new ServerInfo(PBConfig.getReleaseDomain(), NACManager.NACState.DOMAIN.getValue(), PBConfig.getReleaseDomain());
                // 向底层通知，这次是 双栈嗅探
                netContextBuilder.setIsDualStack(true);
                netContextBuilder.setServerInfo(host4IPNacsServerInfo);

                return;
            } else if (dualStackIPDecider.isDecided()) {
                String releaseDomainIP = dualStackIPDecider.getDecidedIp();

                Log.d(TAG, "[getServerInfo] dualStackIPDecider isDecided to request");

                netContextBuilder.setServerInfo(new ServerInfo(releaseDomainIP, NACManager.NACState.FIX_IP.getValue(), PBConfig.getReleaseDomain()));

                return;
            }
        }

        // 使用nac的
        ServerInfo nacsServerInfo = getServerInfoFromNAC();
        // NAC is consulted only when dual-stack checking is off, or when the decider neither needs
        // a probe nor has decided.
        if (nacsServerInfo != null) {
            netContextBuilder.setServerInfo(nacsServerInfo);
            return;
        }

        // 默认用域名
        Log.d(TAG, "[getServerInfo] default domain to request ");
        netContextBuilder.setServerInfo(new ServerInfo(PBConfig.getReleaseDomain(), NACManager.NACState.DOMAIN.getValue(), PBConfig.getReleaseDomain()));
    }

    /**
     * Converts NAC's current server into this package's ServerInfo, using NAC's current state as
     * the net mode; returns null when NAC has no server.
     */
    private ServerInfo getServerInfoFromNAC() {
        com.tencent.qqlive.route.jce.ServerInfo nacServerInfo = NACManager.getInstance().getServer();
        if (nacServerInfo == null) {
            return null;
        }
        Log.d(TAG, "[getServerInfo] nac support ip and host to request");
        int mode = NACManager.getInstance().getState();

        return new ServerInfo(nacServerInfo.ip, mode, nacServerInfo.host);
    }


    /**
     * Only flags 1 and 2 re-execute; any other value, or a null context, does nothing. The same
     * context is reused with a new request id. The stored flag is later written into the head's
     * flag_info by packageRequestHead, and needRetryFlag is reset so the previous response's value
     * does not carry over.
     */
    public void autoRetryCurrentRequestTask(NetContext netContext, int autoRetryFlag) {
        if (netContext == null) {
            Log.d("auto_retry_debug", "autoRetryCurrentRequestTask netContext is nil ");
            return;
        }
        Log.d("auto_retry_debug", "autoRetryCurrentRequestTask autoRetryFlag: " + autoRetryFlag);
        if (autoRetryFlag == 1 || autoRetryFlag == 2) {
            netContext.requestId = createRequestId();
            netContext.autoRetryFlag = autoRetryFlag;
            netContext.needRetryFlag = false;
            Log.d("auto_retry_debug", "autoRetryCurrentRequestTask exec Request");
            execRequestTask(netContext);
        }
    }


    /**
     * The public message overloads differ only in which arguments they supply. A missing network
     * type becomes NORMAL, callee and func become empty strings, and properties and the extra head
     * become null. None of them marks the request as an auto-retry.
     */
    public <T extends Message> int sendRequest(T pbBusinessReq, IProtocolBufferListener protocolBufferListener) {
        return sendRequest(pbBusinessReq, false, NetWorkType.NORMAL, protocolBufferListener, "", "", null, null);
    }

    public <T extends Message> int sendRequest(T pbBusinessReq, NetWorkType netWorkType, IProtocolBufferListener protocolBufferListener) {
        return sendRequest(pbBusinessReq, false, netWorkType, protocolBufferListener, "", "", null, null);
    }

    public <T extends Message> int sendRequest(T pbBusinessReq, IProtocolBufferListener protocolBufferListener, String callee, String func) {
        return sendRequest(pbBusinessReq, false, NetWorkType.NORMAL, protocolBufferListener, callee, func, null, null);
    }

    public <T extends Message> int sendRequest(T pbBusinessReq, NetWorkType netWorkType, IProtocolBufferListener protocolBufferListener, String callee, String func) {
        return sendRequest(pbBusinessReq, false, netWorkType, protocolBufferListener, callee, func, null, null);
    }

    public <T extends Message> int sendRequest(T pbBusinessReq, IProtocolBufferListener protocolBufferListener, String callee, String func, Map<String, String> properties) {
        return sendRequest(pbBusinessReq, false, NetWorkType.NORMAL, protocolBufferListener, callee, func, properties, null);
    }
    public <T extends Message> int sendRequest(T pbBusinessReq, NetWorkType netWorkType, IProtocolBufferListener protocolBufferListener, String callee, String func, Map<String, String> properties) {
        return sendRequest(pbBusinessReq, false, netWorkType, protocolBufferListener, callee, func, properties, null);
    }

    public <T extends Message> int sendRequest(T pbBusinessReq, IProtocolBufferListener protocolBufferListener, String callee, String func, Map<String, String> properties, Map<String, String> extraRequestHead) {
        return sendRequest(pbBusinessReq, false, NetWorkType.NORMAL, protocolBufferListener, callee, func, properties, extraRequestHead);
    }
    public <T extends Message> int sendRequest(T pbBusinessReq, NetWorkType netWorkType, IProtocolBufferListener protocolBufferListener, String callee, String func, Map<String, String> properties, Map<String, String> extraRequestHead) {
        return sendRequest(pbBusinessReq, false, netWorkType, protocolBufferListener, callee, func, properties, extraRequestHead);
    }

    public <T extends Message> int sendRequest(T pbBusinessReq, IProtocolBufferListener protocolBufferListener, Map<String, String> properties) {
        return sendRequest(pbBusinessReq, false, NetWorkType.NORMAL, protocolBufferListener, "", "", properties, null);
    }
    public <T extends Message> int sendRequest(T pbBusinessReq, NetWorkType netWorkType, IProtocolBufferListener protocolBufferListener, Map<String, String> properties) {
        return sendRequest(pbBusinessReq, false, netWorkType, protocolBufferListener, "", "", properties, null);
    }
    public <T extends Message> int sendRequest(T pbBusinessReq, IProtocolBufferListener protocolBufferListener, Map<String, String> properties, Map<String, String> extraRequestHead) {
        return sendRequest(pbBusinessReq, false, NetWorkType.NORMAL, protocolBufferListener, "", "", properties, extraRequestHead);
    }
    public <T extends Message> int sendRequest(T pbBusinessReq, NetWorkType netWorkType, IProtocolBufferListener protocolBufferListener, Map<String, String> properties, Map<String, String> extraRequestHead) {
        return sendRequest(pbBusinessReq, false, netWorkType, protocolBufferListener, "", "", properties, extraRequestHead);
    }

    /**
     * The listener is wrapped in an adapter only when one is given, so a null listener stays null
     * all the way down.
     */
    private <T extends Message> int sendRequest(T pbBusinessReq
            , boolean isAutoRetry
            , NetWorkType netWorkType
            , IProtocolBufferListener protocolBufferListener
            , String callee
            , String func
            , Map<String, String> properties
            , Map<String, String> extraRequestHead
    ) {
        final PBListenerMessageAdapter<T> adapter = protocolBufferListener == null ? null : new PBListenerMessageAdapter<T>(pbBusinessReq, protocolBufferListener);


        // If either callee or func is empty, both are replaced by TrpcHelper's route for this
        // message. For example, callee "svc" with an empty func and a route of (a, b) sends a and
        // b, dropping "svc". If the route is null, the original values pass through and the
        // request is later rejected with -864.
        boolean needGenTrpcRoute = TextUtils.isEmpty(callee) || TextUtils.isEmpty(func);
        String trpcCallee;
        String trpcFunc;
        if (needGenTrpcRoute) {
            Pair<String, String> trpcRout = TrpcHelper.getTrpcRoute(pbBusinessReq);
            if (trpcRout != null) {
                trpcCallee = trpcRout.first;
                trpcFunc = trpcRout.second;
            } else {
                trpcCallee = callee;
                trpcFunc = func;
            }
        } else {
            trpcCallee = callee;
            trpcFunc = func;
        }

        // The message is encoded to bytes here; the byte-array overload never sees the typed
        // message.
        return sendRequest(pbBusinessReq.encode(), isAutoRetry, netWorkType, adapter, trpcCallee, trpcFunc, properties, extraRequestHead);
    }

    /**
     * Callers with pre-encoded bytes pass serialNumber and cmdId, which are used as callee and
     * func. Unlike the message path, no route lookup is done, so both must be non-empty or the
     * request is rejected.
     */
    public int sendRequest(byte[] pbBusinessReqBytes, IProtocolBufferSourceListener protocolBufferListener, String serialNumber, String cmdId, Map<String, String> properties) {
        return sendRequest(pbBusinessReqBytes, false, NetWorkType.NORMAL, protocolBufferListener, serialNumber, cmdId, properties, null);
    }

    public int sendRequest(byte[] pbBusinessReqBytes, NetWorkType netWorkType, IProtocolBufferSourceListener protocolBufferListener, String serialNumber, String cmdId, Map<String, String> properties) {
        return sendRequest(pbBusinessReqBytes, false, netWorkType, protocolBufferListener, serialNumber, cmdId, properties, null);
    }


    public int sendRequest(byte[] pbBusinessReqBytes, IProtocolBufferSourceListener protocolBufferListener, String serialNumber, String cmdId, Map<String, String> properties, Map<String, String> extraRequestHead) {
        return sendRequest(pbBusinessReqBytes, false, NetWorkType.NORMAL, protocolBufferListener, serialNumber, cmdId, properties, extraRequestHead);
    }

    public int sendRequest(byte[] pbBusinessReqBytes, NetWorkType netWorkType, IProtocolBufferSourceListener protocolBufferListener, String serialNumber, String cmdId, Map<String, String> properties, Map<String, String> extraRequestHead) {
        return sendRequest(pbBusinessReqBytes, false, netWorkType, protocolBufferListener, serialNumber, cmdId, properties, extraRequestHead);
    }

    private int sendRequest(byte[] pbBusinessReqBytes, boolean isAutoRetry, NetWorkType netWorkType, IProtocolBufferSourceListener protocolBufferListener, String callee, String func, Map<String, String> properties, Map<String, String> extraRequestHead) {

        // The id is allocated before validation, so even a rejected request gives an id to both
        // the caller and the failure callback.
        int requestId = createRequestId();
        NetContext.Builder netContextBuilder = new NetContext.Builder()
                .setRequestId(requestId)
                .setMIsAuto(isAutoRetry)
                .setContentType(BaseProtocolManager.ContentType.PB)
                .setConfigCallback(PBConfig.realNetworkExecutor)
                .setPageParams(properties)
                .setNetWorkType(netWorkType)
                .setExtraRequestHead(extraRequestHead);

        // Server selection runs before the callee/func check, so its logging and side effects,
        // such as forcing the debug server to fixed-IP mode, also happen for requests that are
        // then rejected.
        fillServerInfo(netContextBuilder);

        boolean currentChannelPbAccessAvailable = false;


        if (!TextUtils.isEmpty(callee) && !TextUtils.isEmpty(func)) {

            netContextBuilder.setCallee(callee).setFunc(func);
            currentChannelPbAccessAvailable = true;
        }

        // Without both callee and func the request is never executed. The listener, if any, gets
        // -864 synchronously, and the id is still returned.
        if (!currentChannelPbAccessAvailable) {
            if (protocolBufferListener != null) {
                protocolBufferListener.onPbResponseFail(requestId, pbBusinessReqBytes, null, -864, null);
            }
            return requestId;
        }

        // The page type is derived from the same properties map that was set as page params, and
        // it is stored as a string.
        int pageType = PageTypeParser.filterClientForAutoRetryPageType(properties);
        netContextBuilder.pageType(String.valueOf(pageType));

        NetContext netContext = netContextBuilder.build();
        // The request bytes, the listener, and this manager as request listener are assigned on
        // the built context rather than through the builder, and they must be in place before
        // execRequestTask runs.
        netContext.pbBusinessReqBytes = pbBusinessReqBytes;
        netContext.mProtocolListener = protocolBufferListener;
        netContext.iRequestListener = this;
        execRequestTask(netContext);

        return requestId;
    }
}
