/*
 * Runs one transport request as a Runnable. Construction registers the task with its
 * IVBTransportTaskListener and starts the queue timer. run() records queue time, builds an OkHttp
 * Call, hands it to VBTransportEngine, and delivers either the result or a cancellation result.
 * The volatile state is shared with cancel(), which may come from another thread; run() checks it
 * before and after sending, so a cancel at either point ends in a cancellation result. Timing,
 * error code and protocol figures go to VBTransportReportManager keyed by request id, and
 * onTaskFinish is the last call on every path.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICRetryAndFollowUpInterceptor;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICRequestState;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

/**
 * 请求任务实现类
 */
class VBTransportTask implements Runnable {

    /**
     * RequestTag，用于日志打印
     */
    String mRequestTag;


    /**
     * 用于回调的监听
     */
    private WeakReference<IVBTransportBaseListener> mCallbackWeakReference;

    /**
     * 任务状态监听
     */
    private IVBTransportTaskListener mTaskListener;

    /**
     * 请求数据类
     */
    private VBTransportBaseRequest mRequest;
    /**
     * Must be set through setOkHttpClient before run(), because buildRequestCall and sendRequest
     * dereference it.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * 请求 ID ，用于取消请求
     */
    private int mRequestId;
    /**
     * http 的调用
     */
    private Call mCall;


    /**
     * 请求状态
     */
    private volatile VBTransportTaskState mState;

    /**
     * 入队时间
     */
    private long mQueueUpTimeStamp;


    /**
     * 构造方法
     *
     * @param request     请求数据
     * @param taskListener 请求状态监听
     * @param callback    用于回调方法监听
     */
    VBTransportTask(
            VBTransportBaseRequest request,
            IVBTransportTaskListener taskListener,
            IVBTransportBaseListener callback) {
        // Held weakly so the task does not keep the caller's listener alive; if the listener is
        // collected, the result is dropped.
        mCallbackWeakReference = new WeakReference<>(callback);
        mTaskListener = taskListener;
        mRequest = request;
        mRequestTag = request.getTag();
        // Narrows the long id to int; this int is the key for the task manager, the report manager
        // and cancellation. The onTaskBegin call below stores the task and creates its report
        // entry, so it has to come before any stat call. Queue time is counted from this point.
        mRequestId = (int) request.getRequestId();
        // 执行到这里说明请求已经开始执行了，设置状态为运行中
        mState = VBTransportTaskState.Running;
        // 通知任务监听者本 task 已开始运行
        mTaskListener.onTaskBegin(mRequestId, mRequestTag, this);

        // 计算入队时间
        mQueueUpTimeStamp = VBTransportConfig.getTimeStamp();
    }

    /**
     * Only QUIC requests get a VBQUICRequestWrapper tag, which carries this task's id and client.
     * A request tagged TESTQUICProbeTAG is also marked as a connection probe, and
     * cancelWhenTQUICRequest reads the same tag back.
     */
    private void addQUICInfoWhenQUICRequest(Request.Builder requestBuilder) {
        boolean isQUICRequest = mRequest.getProtocolType() == VBTransportProtocolType.QUIC;
        // not a quic request
        if (!isQUICRequest) {
            return;
        }
        VBQUICRequestWrapper requestWrapper = new VBQUICRequestWrapper(mRequestId,null, mOkHttpClient,null);
        // 探测链接使用
        if ("TESTQUICProbeTAG".equals(mRequestTag)) {
            requestWrapper.setIsConnectProbeRequest(true);
        }
        requestBuilder.tag(VBQUICRequestWrapper.class,requestWrapper);
    }

    /**
     * 构建 RequestCall
     */
    private Call buildRequestCall() {

        // The result of addScheme is written back into the request, so later readers of the
        // request see the full address.
        String fullAddress = VBTransportAddressAssistant.addScheme(mRequest.getAddress());
        mRequest.setAddress(fullAddress);

        //  创建Request.Builder
        Request.Builder builder = new Request.Builder();
        // 添加URL
        builder.url(fullAddress);
        // 添加Header
        if (mRequest.isHeaderValid()) {
            Map<String, String> headers = mRequest.getHeader();
            // When enabled, headers come from a filtered copy, and the request's own map is left
            // as it is.
            if (VBTransportInitTask.isRemoveSensitiveInformation) {
                // 移除敏感信息
                headers = removeSensitiveInformation(headers);
            }
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // builder.header replaces any earlier value with the same name. A
                // ClassCastException from an entry is logged and only that entry is skipped.
                try {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // 添加Header
                    builder.header(key, value);
                    log("httpHeaderKey = " + key);
                } catch (ClassCastException e) {
                    loge("buildRequestCall() exception,", e);
                }
            }
        }
        // 添加POST请求体
        // 添加Method
        VBTransportMethod method = mRequest.getMethod();
        // Only POST sets a method and body; any other method keeps the OkHttp builder's default,
        // GET.
        if (method == VBTransportMethod.POST) {
            builder.method("POST",
                    VBTransportRequestAssistant.createRequestBody(mRequest));
        }

        // Tags the request object so it can be retrieved from the OkHttp Request by its class.
        builder.tag(VBTransportBaseRequest.class, mRequest);

        addQUICInfoWhenQUICRequest(builder);

        Request request = builder.build();
        // 利用最终的Request创建Call
        return mOkHttpClient.newCall(request);
    }

    /**
     * Marks the QUIC wrapper on the call's request as Canceled and flags its retry interceptor, on
     * top of the Call cancel done by cancel(). It returns early for non-QUIC requests, before the
     * call exists, or when the wrapper is already canceled.
     */
    private void  cancelWhenTQUICRequest(){
        boolean isQUICRequest = mRequest.getProtocolType() == VBTransportProtocolType.QUIC;
        // not a quic request
        if (!isQUICRequest) {
            return;
        }
        if (null == mCall){
            return ;
        }
        Request request = mCall.request();
        if (null == request){
            return;
        }
        VBQUICRequestWrapper requestWrapper = request.tag(VBQUICRequestWrapper.class);
        if (null == requestWrapper){
            return;
        }
        // already cancel
        if (requestWrapper.isRequestCanceled()){
            VBQUICLog.i("VBQUIC_quicmanager", "request already cancel");
            return;
        }
        requestWrapper.setState(VBTQUICRequestState.Canceled);

        VBQUICRetryAndFollowUpInterceptor retryAndFollowUpInterceptor = requestWrapper.getRetryAndFollowUpInterceptor();
        if (retryAndFollowUpInterceptor != null) {
            retryAndFollowUpInterceptor.setCanceled(true);
        }
    }

    /**
     * 创建错误信息类
     *
     * @param result 任务执行结果
     */
    private VBTransportError createTransportError(VBTransportTaskResult result) {
        // The connect-error flag and the error type are both derived from the same result code.
        boolean isConnectError = VBTransportResultCode.isConnectError(result.mResultCode);
        VBTransportError error = new VBTransportError(result.mResultCode, isConnectError, result.mErrorDesc, result.mException);
        error.setErrorCodeType(VBTransportResultCode.getErrorTypeByCode(result.mResultCode));
        return error;
    }

    /**
     * 获取建联以及流程信息数据类
     */
    private VBTransportReportInfo getReportInfo() {
        return VBTransportReportManager.getInstance().getReportInfo(mRequestId);
    }


    /**
     * 请求是否已经被取消
     */
    private boolean isCanceled() {
        return mState == VBTransportTaskState.Canceled;
    }

    private void log(String message) {
        VBTransportLog.i("NXNetwork_Transport_Task", LogStringUtil.concatStrings(
                VBTransportRequestAssistant.getLogTag(mRequestTag, mRequestId), message));
    }

    private void loge(String message, Throwable throwable) {
        VBTransportLog.e("NXNetwork_Transport_Task", LogStringUtil.concatStrings(
                VBTransportRequestAssistant.getLogTag(mRequestTag, mRequestId), message), throwable);
    }

    /**
     * 通知结果回调
     *
     * @param result 任务执行结果
     */
    private void notifyListener(VBTransportTaskResult result) {
        // 统计错误码
        statErrorCode(result.mResultCode);

        // 设置错误信息,此处不一定是错误信息
        statErrorMessage(result.mErrorDesc);

        // 设置任务执行完毕
        mState = VBTransportTaskState.Done;

        // 获取请求回调监听
        IVBTransportBaseListener callback = mCallbackWeakReference.get();
        // 如果回调已经被回收,则直接返回
        if (null == callback) {
            // Even when the listener has been collected, onTaskFinish still runs so the task
            // leaves the manager's map.
            log("run() weak reference listener is released");
            mTaskListener.onTaskFinish(mRequestId, mRequestTag);
            return;
        }
        // 创建错误信息类
        VBTransportError error = createTransportError(result);
        // 获取建联以及网络流程信息
        VBTransportReportInfo reportInfo = getReportInfo();
        // 通知回调
        log("run() task state is done , call listener");
        // Report info is read before onTaskFinish, which removes this id's report entry; the error
        // code and message were stored earlier, so both are already in it.
        VBTransportRequestAssistant.notifyListener(result, callback, error, reportInfo);
        // 通知任务已结束
        mTaskListener.onTaskFinish(mRequestId, mRequestTag);
    }

    /**
     * Builds a result with code -30001, a fixed message and a RuntimeException, then goes through
     * the normal notify path, so the listener gets an error result and onTaskFinish still runs.
     */
    private void onRequestCanceled() {
        // 创建任务执行结果
        VBTransportTaskResult result =
                new VBTransportTaskResult(mRequestId, -30001, "\u8bf7\u6c42\u5df2\u88ab\u53d6\u6d88"
                        , new RuntimeException("\u8bf7\u6c42\u5df2\u88ab\u53d6\u6d88"));
        result.mResultCode = -30001;
        notifyListener(result);
    }

    /**
     * Returns a new map and leaves the input untouched. Null or empty input gives an empty map,
     * entries with an empty key are dropped, and the five identifier names are matched ignoring
     * case. Example: {"IMEI":"a", "ua":"b"} becomes {"ua":"b"}.
     */
    private Map<String, String> removeSensitiveInformation(Map<String, String> headers) {
        Map<String, String> safeHeaders = new HashMap<>();
        if (headers == null) {
            return safeHeaders;
        }
        if (headers.isEmpty()) {
            return safeHeaders;
        }
        Set<Map.Entry<String, String>> entries = headers.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String headKey = entry.getKey();
            if (TextUtils.isEmpty(headKey)) {
                continue;
            }
            // 移除敏感信息
            if ("qimei".equalsIgnoreCase(headKey) ||
                    "imei".equalsIgnoreCase(headKey) ||
                    "imsi".equalsIgnoreCase(headKey) ||
                    "mac".equalsIgnoreCase(headKey) ||
                    "android_id".equalsIgnoreCase(headKey)) {
                continue;
            }
            safeHeaders.put(headKey, entry.getValue());
        }
        return safeHeaders;
    }


    /**
     * 发送请求
     *
     * @return 请求的结果
     */
    private VBTransportTaskResult sendRequest() {
        log("sendRequest()");
        // mCall is assigned before the engine runs, so a concurrent cancel() can reach and abort
        // it.
        mCall = buildRequestCall();

        statRequestInfo();
        long callTimeStamp = VBTransportConfig.getTimeStamp();

        // The engine receives the client's resolver only when it is a VBTransportDnsStrategy; any
        // other resolver means null is passed.
        VBTransportDnsStrategy dns = null;
        if (mOkHttpClient.dns() instanceof VBTransportDnsStrategy) {
            dns = (VBTransportDnsStrategy) mOkHttpClient.dns();
        }

        VBTransportTaskResult taskResult = null;
        // Only byte requests can ask for the original response.
        boolean returnOriginalResponse = mRequest instanceof VBTransportBytesRequest
                && ((VBTransportBytesRequest) mRequest).isReturnOriginalResponse();
        VBTransportEngine engine = new VBTransportEngine(returnOriginalResponse,
                mRequestTag,
                mRequestId,
                mCall,
                dns);
        taskResult = engine.sendRequest();

        statCallTimeSpent(callTimeStamp);
        return taskResult;
    }

    /**
     * Stores both timestamps and their difference; a call at 1000 that returns at 1250 records 250
     * as call time.
     */
    private void statCallTimeSpent(long callTimeStamp) {
        long returnTimeStamp = VBTransportConfig.getTimeStamp();
        VBTransportReportManager.getInstance().setCallTimeStamp(mRequestId, callTimeStamp, returnTimeStamp);
        // 统计http耗时
        VBTransportReportManager.getInstance().setCallTimeSpent(mRequestId, returnTimeStamp - callTimeStamp);
    }

    private void statErrorCode(int resultCode) {
        VBTransportReportManager.getInstance().setErrorCode(mRequestId, resultCode);
    }

    private void statErrorMessage(String errorDesc) {
        VBTransportReportManager.getInstance().setErrorMessage(mRequestId, errorDesc);
    }

    /**
     * Queue time runs from construction to the start of run(); e.g. a task built at 500 and run at
     * 530 gives 30.
     */
    private void statQueueUpTimeSpent() {
        long outQueueUpTimeStamp = VBTransportConfig.getTimeStamp();
        // 统计日志
        long queueUpTimeSpent = outQueueUpTimeStamp - mQueueUpTimeStamp;
        VBTransportReportManager.getInstance().setQueueUpTimeSpent(mRequestId, queueUpTimeSpent);
    }

    private void statRequestInfo() {
        // 设置是否是Https
        boolean isHttps = VBTransportConfig.isHttpsEnable();
        VBTransportReportManager.getInstance().setIsHttps(mRequestId, isHttps);
        // 设置请求协议版本
        VBTransportReportManager.getInstance().setHttpVersion(mRequestId, getProtocolName());
    }

    /**
     * 取消请求
     */
    void cancel() {
        // A second cancel only logs. Cancel also works before run(): mCall is still null then, and
        // run() sees Canceled and reports a cancellation without sending.
        if (mState == VBTransportTaskState.Canceled) {
            log("cancel(), task has been cancelled");
            return;
        }
        log("cancel()");
        // 设置任务执行的状态
        mState = VBTransportTaskState.Canceled;
        if (null != mCall) {
            // 取消请求
            mCall.cancel();
        }
        // quic cancel
        cancelWhenTQUICRequest();
    }

    /**
     * 获取请求回调监听
     */
    public IVBTransportBaseListener getListener() {
        if (null != mCallbackWeakReference) {
            return mCallbackWeakReference.get();
        }
        return null;
    }

    /**
     * QUIC takes precedence; otherwise the global HTTP/2 switch chooses between HTTP_2 and
     * HTTP_1_1. This name comes from configuration, not from what the connection negotiated.
     */
    protected String getProtocolName() {
        boolean isQUICRequest = mRequest.getProtocolType() == VBTransportProtocolType.QUIC;
        if (isQUICRequest) {
            return Protocol.QUIC.name();
        } else if (VBTransportConfig.isHttp2Enable()) {
            return Protocol.HTTP_2.name();
        } else {
            return Protocol.HTTP_1_1.name();
        }
    }

    /**
     * 获取请求内容
     */
    VBTransportBaseRequest getRequest() {
        return mRequest;
    }

    /**
     * @return 该请求是否在运行
     */
    public boolean isRunning() {
        // Returns false for Done or Canceled and true for any other state.
        log("isRunning() " + mState.toString());
        if (mState == VBTransportTaskState.Done) {
            return false;
        }
        return mState != VBTransportTaskState.Canceled;
    }

    @Override
    public void run() {
        log("run() ");
        // 任务出队列
        statQueueUpTimeSpent();

        // 任务是否已经被取消了
        if (null != mState && VBTransportTaskState.Canceled == mState) {
            // 取消请求
            log("run() task cancel before send request");
            // A task cancelled while it was still queued never sends; it still reports through
            // notifyListener.
            onRequestCanceled();
            return;
        }
        // 发送请求
        VBTransportTaskResult result = sendRequest();
        //  任务发送完网络请求回来后，再次判断任务是否被取消了
        if (null != mState && VBTransportTaskState.Canceled == mState) {
            // A cancel that arrives while sendRequest runs discards the engine's result in favour
            // of the cancellation result.
            log("run() task cancel after receive response");
            onRequestCanceled();
            return;
        }
        // 回调执行结果
        notifyListener(result);
    }

    void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }
}
