/*
 * Runs one protobuf network request on a worker thread. run checks parameters, cancellation and
 * connectivity, builds the request bytes in the QMF or tRPC framing chosen by PBConfig, and
 * resolves the destination, possibly through DNS or the next NAC server. It then hands the bytes
 * to a subclass's sendRequest. The transport reports back through onRequestBegin and
 * onRequestFinish. onRequestFinish strips the frame and lets the subclass decode the body through
 * the abstract onFinish. The protected onFinish(int, Exception, String) then records statistics,
 * notifies the protocol listener, the request listener and the config callback, and updates NAC
 * server quality. All of these steps share state through netContext.
 */
package com.tencent.qqlive.route.v3;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.route.DNSLookupManager;
import com.tencent.qqlive.route.IRequestListener;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.MockManager;
import com.tencent.qqlive.route.NACManager;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferSourceListener;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.route.v3.pb.PBProtocolTools;
import com.tencent.qqlive.route.v3.support.IConfigCallback;
import com.tencent.qqlive.route.v3.support.INetRequestCallback;
import com.tencent.qqlive.route.v3.support.IProtocolConfigBundle;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.route.v3.support.NetworkTaskStatInfo;
import com.tencent.qqlive.route.v3.support.ServerInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNetWorkTask implements Runnable, INetRequestCallback {
    protected static final String TAG = "BaseNetWorkTask";

    /**
     * Holds one value per thread. getFinalAddress stores the chosen IP here, and onFinish and
     * updateNac read it back. A read on a different thread from the one that chose the address
     * gets null.
     */
    public ThreadLocal<String> mConnectIp = new ThreadLocal<>();
    protected NetContext netContext;
    protected TaskAddress taskAddress;
    /**
     * Transport handle stored by onRequestBegin. cancelTask passes it to
     * RouteConfig.cancelRequest, and onFinish forwards it to the config callback. It is volatile
     * because cancellation can come from another thread.
     */
    protected volatile Object requestContext;

    /**
     * Taken at construction, so the start time recorded in run also covers the time the task
     * waited in the executor queue.
     */
    private long mStartTime;
    protected Map<String, String> headers;
    protected volatile boolean mIsCanceled;

    // Constructor
    public BaseNetWorkTask(@NonNull NetContext netContext) {
        this.headers = null;
        this.mStartTime = System.currentTimeMillis();

        reset(netContext);
    }

    /**
     * Rebinds the task to a new context and clears the cancel flag. mStartTime, headers and
     * requestContext keep their earlier values.
     */
    public void reset(@NonNull NetContext netContext) {
        this.netContext = netContext;
        mIsCanceled = false;
    }

    /**
     * The flag is set first so that run and onRequestFinish bail out. If the transport has already
     * begun, the real cancellation runs on RouteConfig's executor rather than the caller's thread.
     * A cancelled task never reaches onFinish, so no listener hears about it.
     */
    public void cancelTask() {
        mIsCanceled = true;
        if (requestContext != null) {
            RouteConfig.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    RouteConfig.cancelRequest(requestContext);
                }
            });
        }

    }

    @Override
    public void run() {
        // A fresh stat object is made on every run. The command id passed in is the QMF PB command
        // whatever the channel mode.
        this.netContext.networkTaskStatInfo = new NetworkTaskStatInfo(this.netContext.callee, this.netContext.func, QmfProtocolTools.QMF_PB_CMD);

        NetworkTaskStatInfo.recordStartTime(this.netContext.networkTaskStatInfo, mStartTime);
        NetworkTaskStatInfo.recordNetWorkRequestTime(this.netContext.networkTaskStatInfo);
        // The checks run in this order: no ip and no host gives -802, a cancel returns silently,
        // no active network gives -800, and a failed package gives -863. Because the parameter
        // check comes first, a cancelled task with no address still reports -802. isNeedReport
        // keeps all three codes away from the config callback.
        if (isParamsInvalid()) {
            Log.d(TAG, "[run] isParamsInvalid false ip is null ");
            onFinish(-802, null, "");
            return;
        }

        if (mIsCanceled) {
            Log.d(TAG, "[run] mIsCanceled");
            return;
        }

        if (isNetworkInvalid()) {
            Log.d(TAG, "[run] network not avaiable");
            onFinish(-800, null, "");
            return;
        }

        // 组包
        byte[] wholeRequestBytes = getRequestDataBuffer();
        if (wholeRequestBytes == null) {
            Log.d(TAG, "[run] wholeRequestBytes is null");
            onFinish(-863, null, "");
            return;
        }
        // Send and receive start are stamped at the same moment, before address resolution and the
        // actual send.
        NetworkTaskStatInfo.recordSendDataStartTime(this.netContext.networkTaskStatInfo);
        NetworkTaskStatInfo.recordRecvDataStartTime(this.netContext.networkTaskStatInfo);
        // 记录请求长度
        NetworkTaskStatInfo.recordSendDataSize(this.netContext.networkTaskStatInfo, wholeRequestBytes.length);

        // Must run before startConnect, because getTargetAdressInfo dereferences taskAddress and
        // the send uses headers.
        refreshAddressInfo();
        refreshHeaderMap();

        startConnect(wholeRequestBytes);
    }

    /**
     * TRY_MOBILE requests use the overload that also carries the network type. With a null
     * serverInfo nothing is sent and onFinish is not called, so the task ends without notifying
     * anyone.
     */
    protected void startConnect(byte[] sendData) {
        Log.d(TAG, "[net][startConnect] ");

        if (this.netContext.serverInfo != null) {
            if (this.netContext.mNetWorkType == NetWorkType.TRY_MOBILE) {
                sendRequest(getTargetAdressInfo(), this.netContext.mNetWorkType, headers, sendData);
            } else {
                sendRequest(getTargetAdressInfo(), headers, sendData);
            }
        } else {
            Log.d(TAG, "[net][startConnect] netContext.serverInfo is null");
        }
    }

    protected abstract void sendRequest(TaskAddress addressInfo, Map<String, String> headers, byte[] sendData);
    protected abstract void sendRequest(TaskAddress addressInfo, NetWorkType networkType, Map<String, String> headers, byte[] sendData);

    /**
     * Processes the unpacked response body and returns the result code.
     */
    protected abstract int onFinish(int errCode, String contentType, byte[] data);

    /**
     * On failure it sleeps 50 ms on the worker thread before returning, which delays the -802
     * report by that much.
     */
    protected boolean isParamsInvalid() {
        // 如果 ip 和 host 都为空
        if (TextUtils.isEmpty(this.netContext.getIp()) && TextUtils.isEmpty(this.netContext.getHost())) {
            SystemClock.sleep(50);
            return true ;
        }
        return false;
    }

    /**
     * Sleeps 50 ms when the network is inactive, delaying the -800 report the same way.
     */
    protected boolean isNetworkInvalid() {
        if (!AppNetworkUtils.isNetworkActive()) {
            SystemClock.sleep(50);
            return true;
        }
        return false;
    }
    /**
     * 获取pkg
     */
    private byte[] getRequestDataBuffer() {
        // Works in two stages: pkgProtocolData builds the business packet, MockManager may replace
        // it for tests, and the result is wrapped in a QMF or tRPC frame.
        try {
            byte[] requestBaseBytes = pkgProtocolData();
            if (requestBaseBytes == null) {
                Log.d(TAG, "[pkg][getRequestDataBuffer] null bussinessData");
                return null;
            }

            // 增加支持UT测试Mock CGI
            requestBaseBytes = MockManager.mockPBRequestData(this.netContext.getRequestId(), this.netContext.func, requestBaseBytes);

            byte[] wholeRequestBytes = null;
            /****************************** 根据协议模式走不同的协议通道 ********************/
            if (PBConfig.getChannelMode() == IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB) {
                wholeRequestBytes = QmfProtocolTools.packageQmfRequest(this.netContext, requestBaseBytes);
            } else {
                wholeRequestBytes = TrpcProtocolTools.packageTrpcRequest(this.netContext, requestBaseBytes);
            }

            Log.d(TAG, "[pkg][getRequestDataBuffer]"
                    + " requestId: " + this.netContext.getRequestId()
                    + " wholeReqBytes len: " + (wholeRequestBytes != null ? wholeRequestBytes.length : 0));
            return wholeRequestBytes;
        } catch (Exception e) {
            // In debuggable builds the exception propagates out of run. Otherwise it becomes null,
            // which run turns into -863.
            if (PBConfig.isDebuggable()) {
                throw e;
            }
            return null;
        }
    }

    /**
     * 组包并返回PB业务请求包体
     */
    protected byte[] pkgProtocolData() {
        // The body format follows the same channel-mode switch as the frame in
        // getRequestDataBuffer, so both always agree. reqPkgBytes is kept only when the debug stub
        // callback is enabled.
        byte[] headerBodyBytes = null;
        /****************************** 根据协议模式走不同的协议通道 ********************/
        if (PBConfig.getChannelMode() == IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB) {
            headerBodyBytes = PBProtocolTools.PbProtocolAsQmfBody.packageRequest(this.netContext);
        } else {
            headerBodyBytes = PBProtocolTools.PbProtocolAsTrpcBody.packageRequest(this.netContext);
        }

        if (PBConfig.isNeedDebugStubCallback()) {
            this.netContext.reqPkgBytes = headerBodyBytes;
        }

        Log.d(TAG, "[pkg][pkgProtocolData] pkgProtocolData len: " + (headerBodyBytes != null ? headerBodyBytes.length : 0) + " = reqPkgHeadLen: " + this.netContext.reqPkgHeadLen + " + reqPkgBodyLen: " + this.netContext.reqPkgBodyLen);
        return headerBodyBytes;
    }

    /**
     * Rebuilt on every run from the context's current host and ip, so any earlier DNS or NAC
     * substitution is discarded.
     */
    protected void refreshAddressInfo() {
        this.taskAddress = TaskAddress.createAddress(this.netContext.getHost(), this.netContext.getIp());
        Log.d(TAG, "[net][refreshAddressInfo] " + taskAddress.toString());
    }

    /**
     * The map is reused across runs. Host is only written when non-empty, so a Host from an
     * earlier run survives if the host later becomes empty. JceGodId carries the QMF PB command in
     * both channel modes.
     */
    protected void refreshHeaderMap() {
        if (headers == null) {
            headers = new HashMap<>();
        }

        // 获取 Host
        String host = this.netContext.getHost();
        if (!TextUtils.isEmpty(host)) {
            headers.put("Host", host);
        }

        headers.put("JceGodId", String.valueOf(QmfProtocolTools.QMF_PB_CMD));
        Log.d(TAG, "[net][refreshHeaderMap] Host: " + host);
    }

    /**
     * 获取目的地址信息
     */
    private TaskAddress getTargetAdressInfo() {
        // Only in DOMAIN NAC state does the destination change. The domain is resolved through
        // DNSLookupManager and the IP is pinned. If the lookup returns nothing, the task switches
        // to the next NAC server, and that call also replaces netContext.serverInfo.
        Log.d(TAG, "[getTargetAdressInfo] convertTaskAddress before: " + this.taskAddress.toString());
        if (this.netContext.nacState == NACManager.NACState.DOMAIN) {
            String ipAddress = DNSLookupManager.getIPByName(this.taskAddress.getDestDomain());
            if (!Utils.isEmpty(ipAddress)) {
                Log.d(TAG, "[getTargetAdressInfo] domain state ---> dns_getIPByName update new ipAddress: " + ipAddress + ", after: " + this.taskAddress.toString());
                this.taskAddress.setDestIp(ipAddress);
            } else {
                this.taskAddress = getNextNacTaskAddress();
                Log.d(TAG, "[getTargetAdressInfo] domain state ---> dns_getIPByName fail then get_net_nac_task_Adress: " + this.taskAddress.toString());
            }
        }

        return getFinalAddress(this.taskAddress);
    }

    /**
     * 获取nextNacTask
     * @return
     */
    public TaskAddress getNextNacTaskAddress() {
        // First reports the current IP to NAC as a failure. It then writes the new server and NAC
        // state into the shared context, so later getIp calls, updateNac and the stat report all
        // see the replacement.
        NACManager.getInstance().onRequestFinish(this.netContext.networkTaskStatInfo.netWorkRequestTime, this.netContext.getIp(), false);
        com.tencent.qqlive.route.jce.ServerInfo ipAddress = NACManager.getInstance().getIPServer();
        this.netContext.serverInfo = (ServerInfo.build(ipAddress));
        this.netContext.nacState = (NACManager.getInstance().getEnumState());
        return TaskAddress.createAddress(this.netContext.getHost(), this.netContext.getIp());
    }

    /**
     * Mutates and returns the given address. With no address or no IP, it falls back to PBConfig's
     * release IP on port "80" with an empty domain. The IP chosen here is what mConnectIp reports.
     * A path is set only in tRPC mode.
     */
    protected TaskAddress getFinalAddress(TaskAddress taskAddress) {
        if (taskAddress == null || TextUtils.isEmpty(taskAddress.getDestIp())) {
            taskAddress = new TaskAddress("", PBConfig.getReleaseIP(), "80");
        }

        mConnectIp.set(taskAddress.getDestIp());

        /****************************** 根据协议模式走不同的协议通道 ********************/
        if (PBConfig.getChannelMode() == IProtocolConfigBundle.PB_CHANNEL_MODE.TRPC_PB) {
            taskAddress.setPath(this.netContext.trpcUrlPath);
        } else {
            taskAddress.setPath("");
        }

        taskAddress.setCmdId(this.netContext.networkTaskStatInfo.srvCmdId);

        Log.d(TAG, "[net][getFinalAddress] after nacState: " + this.netContext.nacState + ", address: " + taskAddress.toString());
        return taskAddress;
    }

    /**
     * The steps run in this order: end time, a rebuilt stat record, the protocol-listener result,
     * the request listener (the manager drops the task from its map there), the config callback,
     * and finally the NAC update. If nacState is null, the DOMAIN value is reported.
     */
    protected void onFinish(int errCode, Exception e, String srcUrl) {
        // 记录结束时间
        NetworkTaskStatInfo.recordEndTime(this.netContext.networkTaskStatInfo);

        this.netContext.networkTaskStatInfo = NetworkTaskStatInfo.newBuilder(this.netContext.networkTaskStatInfo)
                .resultCode(errCode)
                .serverIp(mConnectIp.get())
                .iNACState(this.netContext.nacState != null ? this.netContext.nacState.getValue() : NACManager.NACState.DOMAIN.getValue())
                .pageParams(this.netContext.pageParams)
                .uniqueId(this.netContext.uniqueId)
                .platBucketId(this.netContext.platBucketId)
                .autoRetryFlag(this.netContext.autoRetryFlag)
                .autoRetryConfig(this.netContext.autoRetryConfig)
                .build();

        onPbResponse(errCode, this.netContext.networkTaskStatInfo.bussinessErrCode);

        if (this.netContext.iRequestListener != null) {
            this.netContext.iRequestListener.onNetWorkFinish(this, this.netContext.getRequestId());
        }

        if (isNeedReport(errCode)) {
            if (this.netContext.configCallback != null) {
                this.netContext.configCallback.onNetworkRequestFinish(this.netContext.getRequestId(), errCode, (e != null ? e.getMessage() : ""), this.netContext.networkTaskStatInfo, requestContext);
            } else {
                Log.i(TAG, "[onFinish] requestId = " + this.netContext.getRequestId() + ", resultCode = " + errCode + ", netContext.configCallback = " + this.netContext.configCallback);
            }
        } else {
            Log.i(TAG, "[onFinish] requestId = " + this.netContext.getRequestId() + ", resultCode = " + errCode + ", netContext.configCallback = " + this.netContext.configCallback);
        }

        updateNac(errCode, -1);
    }

    /**
     * 请求开始时记录请求上下文
     */
    @Override
    public void onRequestBegin(Object obj) {
        Log.d(TAG, "[onRequestBegin][pb] http/https reqId: " + this.netContext.getRequestId());
        // Only stores the handle. If cancelTask ran before this call, nothing forwards the
        // cancellation to the transport.
        requestContext = obj;
    }

    /**
     * PB请求回包
     *
     * @param requestId 请求id
     * @param url       响应的url
     * @param error     错误码
     * @param response  响应的内容类型
     * @param data      响应内容
     * @param e         异常信息
     */
    @Override
    public void onRequestFinish(int requestId, String url, int error, String response, byte[] data, Exception e) {
        // Ignores callbacks after a cancel, or for a request id that no longer matches the
        // context, for example after reset. In both cases onFinish is not called.
        if (mIsCanceled || (requestId != this.netContext.getRequestId())) {
            Log.d(TAG, "[onRequestFinish] end " + mIsCanceled + ", requestId: " + requestId
                    + ", netContext.getRequestId(): " + this.netContext.getRequestId());
            return;
        }

        Log.d(TAG, "[onRequestFinish][pb] http/https reqId: " + this.netContext.getRequestId() + "url: " + url + ", resultCode: " + error);
        NetworkTaskStatInfo.recordRecvDataSize(this.netContext.networkTaskStatInfo, (data != null ? data.length : 0));
        // The result code is derived as follows. On transport success, a text content type gives
        // -803 and an empty body gives -840; otherwise the frame is unpacked. Any transport error
        // is mapped by ResultCode.convertToErrCode.
        int errCode = 0;
        if (error == 0) {
            if (isHtmlPage(response)) {
                Log.d(TAG, "[onRequestFinish] abandon a resopnse html hijack");
                // 如果是Html请求，丢弃,解决CGI劫持上报的问题
                errCode = -803;
            } else {
                if (data != null && data.length > 0) {
                    // 解包回包
                    int[] flag = new int[1];
                    // flag is an out-parameter; only QMF unpacking and the mock receive it. An
                    // exception here is printed and swallowed with flag still 0, so the subclass
                    // decodes whatever rspPkgBytes holds, which may be the earlier value.
                    try {
                        if (PBConfig.getChannelMode() == IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB) {
                            this.netContext.rspPkgBytes = QmfProtocolTools.unPackageQmfResponse(data, flag);
                            Log.d(TAG, "[unpkg] qmf done");
                        } else {
                            this.netContext.rspPkgBytes = TrpcProtocolTools.unPackageFrameHead(data, netContext);
                        }

                        // 增加支持UT测试Mock CGI,需要在解码Body之前进行Mock包体
                        this.netContext.rspPkgBytes = MockManager.mockPBResponseData(requestId, this.netContext.func, this.netContext.rspPkgBytes, flag);

                        Log.d(TAG, "[onRequestFinish] requestId:" + this.netContext.getRequestId()
                                + " wholeRspData len: " + data.length
                                + " = frame head len: " + (data.length - (this.netContext.rspPkgBytes != null ? this.netContext.rspPkgBytes.length : 0))
                                + " +  excludedFrameHeadRspData len: " + (this.netContext.rspPkgBytes != null ? this.netContext.rspPkgBytes.length : 0));
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }

                    // A zero flag lets the subclass decode the body, and its return value becomes
                    // the result. A nonzero flag is moved out of range by one million: 5 becomes
                    // 1000005 and -5 becomes -1000005.
                    if (flag[0] == 0) {
                        errCode = onFinish(requestId, url, this.netContext.rspPkgBytes);
                    } else {
                        if (flag[0] > 0) {
                            errCode = flag[0] + 1000000;
                        } else {
                            errCode = flag[0] - 1000000;
                        }
                    }
                } else {
                    errCode = -840;
                }
            }
        } else {
            errCode = ResultCode.convertToErrCode(error, e);
            Log.d(TAG, "[onRequestFinish][pb] convertToErrCode, finalResultCode: " + errCode);
        }
        onFinish(errCode, e, url);
    }

    /**
     * 根据请求结果更新NAC状态
     *
     * @param errCode
     * @param bussinessErrCode
     */
    private void updateNac(int errCode, int bussinessErrCode) {
        // On success, the context's server IP is marked good and a success is counted for the
        // connected IP. Connect and server errors mark the server IP as failed. Result code
        // 1015006 is recorded as a success for server selection.
        if (errCode == 0) {
            NACManager.getInstance().onRequestFinish(this.netContext.networkTaskStatInfo.netWorkRequestTime, this.netContext.serverInfo.ip, true);
            NACManager.getInstance().finishCount(this.netContext.networkTaskStatInfo.netWorkRequestTime, mConnectIp.get(), true);
        } else if (ResultCode.isConnectError(errCode)) {
            // 网络连接异常出错只记录到本次连接不成功
            NACManager.getInstance().onRequestFinish(this.netContext.networkTaskStatInfo.netWorkRequestTime, this.netContext.serverInfo.ip, false);
            // 业务码在100到400之间时也记录到网络质量里
            if ((bussinessErrCode >= 100 && bussinessErrCode <= 400)) {
                NACManager.getInstance().finishCount(this.netContext.networkTaskStatInfo.netWorkRequestTime, mConnectIp.get(), false);
            }
        } else if (ResultCode.isServerError(errCode)) {
            NACManager.getInstance().onRequestFinish(this.netContext.networkTaskStatInfo.netWorkRequestTime, this.netContext.serverInfo.ip, false);
        } else if (errCode == 1015006) {
            NACManager.getInstance().onRequestFinish(this.netContext.networkTaskStatInfo.netWorkRequestTime, this.netContext.serverInfo.ip, true);
        }
    }

    /**
     * 是否为单次请求，单次请求结束后会从请求表中移除
     *
     * @return true 单次请求
     */
    public boolean isSingleRequest() {
        // Returning true makes BaseProtocolManager.onNetWorkFinish remove the task from its
        // request map.
        return true;
    }

    /**
     * Returns false only for -802, -800 and -863, the three codes run produces before anything is
     * sent.
     */
    private boolean isNeedReport(int errCode) {
        if (errCode == 0) {
            return true;
        } else if (errCode == -802
                || errCode == -800
                || errCode == -863) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 处理PB回包
     *
     * @param errCode
     * @param bussinessErrCode
     */
    protected void onPbResponse(int errCode, int bussinessErrCode) {
        // Success requires both the platform code and the business code to be zero.
        if (errCode == 0 && bussinessErrCode == 0) {
            onPbResponseSucc();
        } else {
            onPbResponseFail(errCode, bussinessErrCode);
        }
    }

    /**
     * 处理回包成功
     */
    public void onPbResponseSucc() {
        // Tells the auto-retry listeners first, then passes the business request and response
        // bytes to the protocol listener.
        NetContext.printCoreFieldLog(this.netContext, "[onPbResponseSucc] non_auto_retry_class: ");
        // 回包成功通知出去
        PBConfig.notifyPbAutoRetryListenerSuc(this.netContext.callee, this.netContext.func, this.netContext.pageType);

        this.netContext.mProtocolListener.onPbResponseSucc(
                this.netContext.getRequestId(),
                this.netContext.pbBusinessReqBytes,
                this.netContext.pbBusinessRspBytes
        );
    }

    /**
     * 处理回包失败
     *
     * @param errCode
     * @param bussinessErrCode
     */
    public void onPbResponseFail(int errCode, int bussinessErrCode) {
        // 如果平台码没出错的话，把业务码传给业务
        int eventCode = 0;
        // The platform code takes precedence: errCode -840 with business 7 reports -840, while
        // errCode 0 with business 7 reports 7. Both zero contradicts the caller's check, so
        // debuggable builds throw and other builds report 0.
        if (errCode == 0) {
            if (bussinessErrCode != 0) {
                eventCode = bussinessErrCode;
            } else {
                eventCode = errCode;
                if (PBConfig.isDebuggable()) {
                    throw new IllegalStateException(
                            "PB neither fail at the same time platformErrorCode|bussinessErrorCode: " + errCode
                                    + "|" + bussinessErrCode);
                }
            }
        } else {
            eventCode = errCode;
        }

        // 回包失败通知出去
        NetContext.printCoreFieldLog(this.netContext, "[onPbResponseFail] non_auto_retry_class platformErrorCode: " + errCode + ", bussinessErrorCode: " + bussinessErrCode);
         this.netContext.mProtocolListener.onPbResponseFail(
                 this.netContext.getRequestId(),
                 this.netContext.pbBusinessReqBytes,
                 this.netContext.pbBusinessRspBytes,
                 eventCode,
                 this.netContext.pbProtocolResult
        );
    }

    /**
     * 判断返回的内容是否为一个网页
     *
     * @param contentType 返回值的内容类型,例如: text/html
     * @return true 是网页, false 不是网页
     */
    protected boolean isHtmlPage(String contentType) {
        // Any content type beginning with "text", in any case, counts: "Text/Plain" lowercases to
        // match. Null or empty returns false.
        if (!TextUtils.isEmpty(contentType)) {
            String html = contentType.toLowerCase();
            if (html.startsWith("text")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the current context, so the id changes after reset.
     */
    public int getTaskId() {
        return this.netContext.getRequestId();
    }
}
