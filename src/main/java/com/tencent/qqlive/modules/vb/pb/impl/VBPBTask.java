/*
 * Runs one protobuf request from start to finish. run() records report data, checks for
 * cancellation and routing (callee and func), and packages the request through the package
 * provider. It then either feeds a mock response straight into onRequestFinish or hands the bytes
 * and headers to the network implementation, with this task as the callback. onRequestFinish
 * unpacks the reply and sends every outcome through onBusiCallback. That either notifies the
 * weakly held listener and then the task listener, or schedules one automatic retry through
 * VBPBSender. The volatile mState lets cancel() stop the task, and it is checked again after each
 * slow step.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBaseListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * PB请求Task，承载某一次PB请求细节
 *
 * @param <R>
 * @param <T>
 */
class VBPBTask<R extends Message, T extends Message> implements Runnable, IVBPBNetworkListener {
    private static final String TAG = "NXNetwork_PB_PBTask";

    /**
     * Key looked up in the config's page params by getAutoRetryPageType; its value is handed to
     * the auto-retry decision.
     */
    public static final String EXTRA_REQUEST_HEAD_PAGE_TYPE = "page_type"; //页面类型
    /**
     * Matched case-insensitively in modifyHttpUpGzipMark, so any existing spelling of this header
     * is replaced.
     */
    private static final String HTTP_CONTENT_ENCODING_NAME = "Content-Encoding";//gzip标示

    private static final String HTTP_CONTENT_ENCODING_GZIP = "gzip";//gzip标示
    /**
     * Turns the request into bytes in run() and the reply bytes back into a message in
     * onRequestFinish.
     */
    private IVBPBPackage<R, T> mPackageImpl;   //打包解包业务接口回调
    /**
     * Receives the packaged request in sendRequest and the cancel call in cancel(), both keyed by
     * mRequestId.
     */
    private IVBPBNetwork mNetworkImpl;   //网络类，负责具体请求
    /**
     * Held weakly, so the task does not keep the caller alive; if it has been collected, callbacks
     * are skipped but onTaskFinish still fires.
     */
    private WeakReference<IVBPBBaseListener<R, T>> mPBListener;               //请求回调
    /**
     * Told through onTaskFinish after the success or failure callback; the retry path does not
     * call it.
     */
    private IVBPBTaskListener mTaskListener;
    /**
     * Stays 0 until setRequestId. Every report-manager lookup and log line is keyed on it, so it
     * needs to be set before run().
     */
    private int mRequestId;
    /**
     * Either callee or func may arrive empty; checkParam then fills both from
     * VBPBServiceInterfaceInfoManager before packaging.
     */
    private String mCallee;
    private String mFunc;
    /**
     * Set to Running in the constructor, to Canceled by cancel(), and to Done just before a
     * listener callback.
     */
    private volatile VBPBTaskState mState;  //请求状态,只增不减
    private String mRequestTag;
    private VBPBRequestConfig mConfig;
    private R mRequest;
    /**
     * 0 for a first attempt. Otherwise it is the errorType (1 or 2) that a retry passes on; a
     * nonzero value stops onBusiCallback from retrying again.
     */
    private int mAutoRetryFlag;

    /**
     * Taken at construction; addReportInfo subtracts it from the time run() starts to get the
     * queue wait.
     */
    long mQueueUpTimeStamp;
    /**
     * Start point for the total time reported by addTimeStampReportInfo when the task reaches a
     * final callback.
     */
    private long mRequestStartTimeStamp; //开始加入队列的时间戳

    /**
     * Null until run() packages the request; the cancel and finish paths read its request head
     * from here when it exists.
     */
    private VBPBPackageMessageResult mPackageMessageResult;

    /**
     * Both timestamps come from VBPBConfig.getTimeStamp, so queue time and total time are measured
     * on the same clock.
     */
    VBPBTask(R request, String callee, String func, VBPBRequestConfig config, IVBPBPackage<R, T> packageProvider,
             IVBPBNetwork networkImpl, IVBPBBaseListener<R, T> pbListener, IVBPBTaskListener taskListener) {
        // Prefix for every log line of this task, followed by the request id.
        mRequestTag = VBPBServiceInterfaceInfoManager.getLogTag(request);
        mRequestStartTimeStamp = VBPBConfig.getTimeStamp();
        mPBListener = new WeakReference<>(pbListener);
        mTaskListener = taskListener;
        mState = VBPBTaskState.Running;
        mPackageImpl = packageProvider;
        mNetworkImpl = networkImpl;
        mConfig = config;
        mRequest = request;
        mCallee = callee;
        mFunc = func;
        mQueueUpTimeStamp = VBPBConfig.getTimeStamp();
    }

    /**
     * 添加全量上报参数
     */
    private void addReportInfo() {
        // Queue wait is the time from construction to this call, e.g. constructed at 1000 and run
        // at 1250 gives 250.
        long queueUpTimeSpent = VBPBConfig.getTimeStamp() - mQueueUpTimeStamp;
        VBPBReportManager.getInstance().setQueueUpTimeSpent(mRequestId, queueUpTimeSpent);
        if (mConfig != null) {
            VBPBReportManager.getInstance().setPageParams(mRequestId, mConfig.getPageParams());
            VBPBReportManager.getInstance().setHeadExtras(mRequestId, mConfig.getExtraDataMap());
        }
        // Only the retry values 1 and 2 are reported; a first attempt (0) records no flag.
        if (mAutoRetryFlag == 1
                || mAutoRetryFlag == 2) {
            logi("run()  autoRetryFlag: " + mAutoRetryFlag);
            VBPBReportManager.getInstance().setAutoRetryFlag(mRequestId, mAutoRetryFlag);
        }
        // Read fresh on every run, so a retry reports the mode current when it starts.
        int useUniCmdMode = VBPBTabConfig.getUseUniCmdMode();
        VBPBReportManager.getInstance().setUseUniCmdMode(mRequestId, useUniCmdMode);
    }

    /**
     * 添加时间戳上报参数
     */
    private void addTimeStampReportInfo() {
        // Spans construction to the final callback, e.g. 1000 to 1800 gives 800. It is called only
        // from the success and fail callbacks, so a task that hands off to a retry records no
        // total here.
        long endTime = VBPBConfig.getTimeStamp();
        long totalTimeSpend = endTime - mRequestStartTimeStamp;
        VBPBReportManager.getInstance().setTotalTimeStamp(mRequestId, mRequestStartTimeStamp, endTime);
        VBPBReportManager.getInstance().setTotalTimeSpent(mRequestId, totalTimeSpend);
    }

    /**
     * 检查Callee和Func是否存在
     */
    private boolean checkParam() {
        // If either name is missing, both are looked up from the request. A nonzero check result
        // ends the task with code -864. That code is in isCanNotBeRetry, so onBusiCallback goes
        // straight to the failure callback, and run() stops on the false return.
        if (TextUtils.isEmpty(mCallee) || TextUtils.isEmpty(mFunc)) {
            logi("run() callee is null , func is null");
            int resultCode = VBPBServiceInterfaceInfoManager.checkServiceInterfaceInfo(mRequest);
            logi("run() check result code:" + resultCode);
            if (!isResultCodeValidate(resultCode)) {
                loge("run() callee and func not found");
                VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
                RuntimeException exception = new RuntimeException("PB 路由错误");
                // No request head yet, because routing is checked before anything is packaged.
                VBPBRequest<R> vbpbRequest = getVBPBRequest(mRequestId, mRequest, null);
                VBPBResponse<T> vbpbResponse = getVBPBResponse(-864, null, null, exception);
                vbpbResponse.setErrorCodeType("BusiMessageError");
                onBusiCallback(vbpbRequest, vbpbResponse);
                report(reportInfo, -864);
                return false;
            }
            //更新Callee和Func
            updateCalleeAndFunc();
        }
        return true;
    }

    /**
     * Wraps the id, original message and head (null when nothing was packaged) for
     * IVBPBExtendListener callbacks.
     */
    private VBPBRequest<R> getVBPBRequest(int requestId, R requestMessage, RequestHead requestHead) {
        VBPBRequest<R> vbpbRequest = new VBPBRequest<>();
        vbpbRequest.setRequestId(requestId);
        vbpbRequest.setRequestMessage(requestMessage);
        vbpbRequest.setRequestHead(requestHead);
        return vbpbRequest;
    }

    /**
     * Same as the five-argument form with a null error message.
     */
    private VBPBResponse<T> getVBPBResponse(int errorCode, T message, ResponseHead responseHead, Throwable throwable) {
        return getVBPBResponse(errorCode, message, responseHead, throwable, null);
    }

    private VBPBResponse<T> getVBPBResponse(int errorCode, T message, ResponseHead responseHead, Throwable throwable,
                                            String errMsg) {
        VBPBResponse<T> vbpbResponse = new VBPBResponse<>();
        vbpbResponse.setErrorCode(errorCode);
        vbpbResponse.setResponseMessage(message);
        vbpbResponse.setResponseHead(responseHead);
        vbpbResponse.setThrowable(throwable);
        vbpbResponse.setErrMsg(errMsg);
        return vbpbResponse;
    }

    /**
     * Called again after packaging, after unpacking and at the start of onRequestFinish, so a
     * cancel() from elsewhere is seen at each step.
     */
    private boolean isCanceled() {
        return mState == VBPBTaskState.Canceled;
    }

    private void logd(String msg) {
        VBPBLog.d(TAG, mRequestTag + "-" + mRequestId + " " + msg);
    }

    private void loge(String msg) {
        VBPBLog.i(TAG, mRequestTag + "-" + mRequestId + " " + msg);
    }

    private void logi(String msg) {
        VBPBLog.i(TAG, mRequestTag + "-" + mRequestId + " " + msg);
    }

    /**
     * Removes keys through the iterator, because removing from the map while looping over its key
     * set would throw. Then it adds gzip only when asked, e.g. a config header "content-encoding:
     * br" with useGzip false is dropped and no encoding header is sent.
     */
    private void modifyHttpUpGzipMark(Map<String, String> httpHeaders, boolean useGzip) {
        Iterator<String> keys = httpHeaders.keySet().iterator();
        while (keys.hasNext()) {
            if (HTTP_CONTENT_ENCODING_NAME.equalsIgnoreCase(keys.next())) {
                keys.remove();
            }
        }

        if (useGzip) {
            httpHeaders.put(HTTP_CONTENT_ENCODING_NAME, HTTP_CONTENT_ENCODING_GZIP);
        }
    }

    /**
     * 真正业务回包处理，包含业务重试时判断处理
     *
     * @param request 请求
     * @param response 应答
     */
    private void onBusiCallback(VBPBRequest<R> request, VBPBResponse<T> response) {
        // 1.根据错误码判断回调成功还是失败
        int resultCode = response.getErrorCode();
        // Only code 0 counts as success; any other code goes on to the retry decision below.
        if (isResultCodeValidate(resultCode)) {
            onBusiSuccCallback(request, response);
        } else {
            // 2.业务回包失败时，判断是否自动重试
            String pageType = "";
            // 业务错误码，默认为0
            int businessErrorCode = 0;
            // 是否需要自动重试，默认为FALSE
            boolean needRetryFlag = false;
            // 上报信息
            VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
            // Without report info the business code stays 0, no retry is requested and the page
            // type is empty.
            if (reportInfo != null) {
                businessErrorCode = reportInfo.getBusinessErrCode();
                logi("onBusiCallback()  resultCode: " + resultCode + ", businessErrorCode: " + businessErrorCode);

                needRetryFlag = reportInfo.getNeedRetryFlag();
                pageType = getAutoRetryPageType();
            }

            // 排除 不能重试的错误码 && 已经自动重试一次
            if (isCanNotBeRetry(resultCode, businessErrorCode) ||  mAutoRetryFlag != 0) {
                onBusiFailCallback(request, response);
            } else {
                // 3.1 根据 '错误码' 、'业务错误码'，获取重试标记
                int errorType = getAutoRetryFlag(resultCode, businessErrorCode);
                //3.2 传实际的错误码。如果resultCode等于 0 {retCode会用 busiRetCode}。
                int errorCode = getAutoRetryReason(resultCode, businessErrorCode);
                // 4.判断是否重试
                VBPBAutoRetryRequestParams request_params = VBPBAutoRetryRequestParams.Builder.newBuilder()
                        .setCallee(mCallee)
                        .setFunc(mFunc)
                        .setPageType(pageType)
                        .setIsNeedRetry(needRetryFlag)
                        .setAutoRetryFlag(mAutoRetryFlag)
                        .setErrorType(errorType)
                        .setErrorCode(errorCode)
                        .build();
                // A null strategy or one with mCanBeRetry false falls through to the failure
                // callback.
                VBPBAutoRetryStrategy strategy = VBPBAutoRetry.onRequestFail(request_params);
                logi("onBusiCallback() autoRetryFlag: " + mAutoRetryFlag + ", errorType: " + errorType);
                // 5.判断重试策略
                if (strategy != null && strategy.mCanBeRetry) {
                    logi("onBusiCallback() canBeRetry: " + strategy.mCanBeRetry);
                    // 6.发送重试请求Task
                    VBPBReportManager.getInstance().setStartRetryFlag(mRequestId);
                    sendRetryRequestTask(strategy, errorType);
                } else {
                    // 7. 业务失败回调
                    onBusiFailCallback(request, response);
                }
            }
        }
    }

    /**
     * 业务回调失败
     * @param request 请求
     * @param response 应答
     */
    private void onBusiFailCallback(VBPBRequest<R> request, VBPBResponse<T> response) {
        // Records the total time and marks the task Done before the listener runs, so isRunning()
        // is false inside the callback.
        addTimeStampReportInfo();
        mState = VBPBTaskState.Done;
        IVBPBBaseListener<R, T> pbBaseListener = mPBListener.get();
        int errorCode = response.getErrorCode();
        if (pbBaseListener != null) {
            logi("onBusiCallback() call listener onFailure()");
            // IVBPBExtendListener is checked first, so a listener implementing both interfaces
            // receives only the wrapped request and response.
            if (pbBaseListener instanceof IVBPBExtendListener) {
                ((IVBPBExtendListener<R, T>) pbBaseListener).onFailure(request, response);
            } else if (pbBaseListener instanceof IVBPBListener) {
                ((IVBPBListener<R, T>) pbBaseListener).onFailure(mRequestId, errorCode, mRequest, response.getResponseMessage(), response.getThrowable());
            }
        } else {
            logi("onBusiCallback() call listener onFailure(), weakreference listener is released");
        }
        // Called whether or not the listener is still alive, so the task listener always hears of
        // the finish.
        mTaskListener.onTaskFinish(mRequestId);
    }

    /**
     * 业务回调成功
     * @param request 请求
     * @param response 应答
     */
    private void onBusiSuccCallback(VBPBRequest<R> request, VBPBResponse<T> response) {
        // Same order as the failure path: timestamps, Done, listener, then onTaskFinish.
        addTimeStampReportInfo();
        mState = VBPBTaskState.Done;
        IVBPBBaseListener<R, T> pbBaseListener = mPBListener.get();
        if (pbBaseListener != null) {
            logi("onBusiCallback() call listener onSuccess()");
            if (pbBaseListener instanceof IVBPBExtendListener) {
                ((IVBPBExtendListener<R, T>) pbBaseListener).onSuccess(request, response);
            } else if (pbBaseListener instanceof IVBPBListener) {
                ((IVBPBListener<R, T>) pbBaseListener).onSuccess(mRequestId, mRequest, response.getResponseMessage());
            }
        } else {
            logi("onBusiCallback() call listener onSuccess(), weakreference listener is released");
        }
        mTaskListener.onTaskFinish(mRequestId);
    }

    /**
     * 请求已取消
     * @param response 网络请求应答VBPBNetworkResponse
     */
    private void onRequestCanceled(VBPBNetworkResponse response) {
        // Report info is fetched before the callback, and its code is set to -10001 before
        // reporting.
        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
        RuntimeException exception = new RuntimeException("请求已被取消");
        logi("onRequestCanceled() call listener onFailure()");
        VBPBRequest<R> vbpbRequest = null;
        if (mPackageMessageResult != null) {
            vbpbRequest = getVBPBRequest(mRequestId, mRequest, mPackageMessageResult.getRequestHead());
        } else {
            vbpbRequest = getVBPBRequest(mRequestId, mRequest, null);
        }
        // -10001 is in isCanNotBeRetry, so a canceled task never retries and always ends in the
        // failure callback.
        VBPBResponse<T> vbpbResponse = getVBPBResponse(-10001, null, null, exception);
        onBusiCallback(vbpbRequest, vbpbResponse);
        if (reportInfo != null) {
            reportInfo.setErrorCode(-10001);
            report(reportInfo, response);
        }
    }

    /**
     * 上报处理(提供给路由错误的场合使用)
     * @param errorCode 错误码
     */
    private void report(VBPBReportInfo reportInfo, int errorCode) {
        // Used where no network reply exists, so only the error code and the data already gathered
        // are reported.
        if (reportInfo != null) {
            reportInfo.setErrorCode(errorCode);
            report(reportInfo, null);
        } else {
            logi("report() report info is null");
        }
    }

    /**
     * 上报处理
     * @param reportInfo 上报统一数据类
     * @param response 网络请求应答VBPBNetworkResponse
     */
    private void report(VBPBReportInfo reportInfo, VBPBNetworkResponse response) {
        // With a null response the network and transport report parts are passed on as null.
        if (reportInfo == null) {
            logi("report() pb report info is null ");
            return;
        }
        VBPBNetworkReportInfo vbpbNetworkReportInfo = null;
        VBPBTransportReportInfo vbpbTransportReportInfo = null;
        if (response != null) {
            vbpbNetworkReportInfo = response.getNetworkReportInfo();
            vbpbTransportReportInfo = response.getTransportReportInfo();
        } else {
            logi("report()  network report info is null");
        }
        logi("report() call report listener");
        VBPBReport.report(reportInfo, vbpbNetworkReportInfo, vbpbTransportReportInfo);
    }

    /**
     * 重试：在VBPBThreadHandler线程延迟后，通过VBPBSender发送重试请求
     * @param strategy 策略
     * @param autoRetryFlag 自动重试标记
     */
    private void sendRetryRequestTask(final VBPBAutoRetryStrategy strategy, final int autoRetryFlag) {
        // Takes a strong reference to the listener now and keeps it inside the Runnable until the
        // delay ends. If the weak reference is already cleared, neither branch matches and nothing
        // is sent.
        logi("sendRetryRequestTask() sendAutoRetry requestId : " + mRequestId);
        final IVBPBBaseListener<R, T> pbBaseListener = mPBListener.get();
        // The delay comes from the strategy, with 500 ms used when no strategy is given.
        VBPBThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 根据listener的类型判断使用哪一个接口
                if (pbBaseListener instanceof IVBPBExtendListener) {
                    VBPBSender.getInstance().sendAutoRetry(mRequestId, mRequest, mCallee, mFunc, mConfig,
                            (IVBPBExtendListener<R, T>) pbBaseListener, mPackageImpl, autoRetryFlag);
                } else if (pbBaseListener instanceof IVBPBListener) {
                    VBPBSender.getInstance().sendAutoRetry(mRequestId, mRequest, mCallee, mFunc, mConfig,
                            (IVBPBListener<R, T>) pbBaseListener, mPackageImpl, autoRetryFlag);
                }
            }
        }, strategy != null ? strategy.mAutoRetryDelayMillis : 500L);
    }

    /**
     * 初始化Callee和Func设置信息
     */
    private void updateCalleeAndFunc() {
        // A null pair leaves callee and func as they were.
        Pair<String, String> serviceInterfaceInfo = VBPBServiceInterfaceInfoManager.getServiceInterfaceInfo(mRequest);
        if (serviceInterfaceInfo != null) {
            mCallee = serviceInterfaceInfo.first;
            mFunc = serviceInterfaceInfo.second;
        }

    }

    /**
     * 取消请求
     */
    void cancel() {
        // Repeated calls do nothing after the first. The state is set before the network cancel so
        // that any later check sees Canceled.
        if (mState == VBPBTaskState.Canceled) {
            logi("cancel(), task has been canceled");
            return;
        }
        logi("cancel() task :" + mRequestId);
        mState = VBPBTaskState.Canceled;
        mNetworkImpl.cancel(mRequestId);
    }

    /**
     * 创建请求Http Headers
     * @return http请求头
     */
    Map<String, String> createHttpHeaders() {
        // JceGodId is added first, so a config header with the same key replaces it through
        // putAll. The map is a new HashMap so modifyHttpUpGzipMark can edit it.
        HashMap<String, String> httpHeaders = new HashMap<>();
        //默认添加PB的命令字
        httpHeaders.put("JceGodId",
                String.valueOf(VBPBQmfPackage.PB_CMD));
        if (mConfig == null) {
            return httpHeaders;
        }
        Map<String, String> configHeaders = mConfig.getHttpHeaderMap();
        if (configHeaders != null && !configHeaders.isEmpty()) {
            httpHeaders.putAll(configHeaders);
        }
        return httpHeaders;
    }

    /**
     * 获取自动重试页面类型
     *
     * @return 页面类型
     */
    @SuppressWarnings("WeakerAccess")
    public String getAutoRetryPageType() {
        // Never returns null: a missing config, empty page params or an empty page_type value all
        // give "".
        Map<String, String> extraRequestHeadData = null;
        if (null != mConfig) {
            extraRequestHeadData = mConfig.getPageParams();
        }
        String pageType = "";
        if (extraRequestHeadData != null && !extraRequestHeadData.isEmpty()) {
            pageType = extraRequestHeadData.get(EXTRA_REQUEST_HEAD_PAGE_TYPE);
            if (TextUtils.isEmpty(pageType)) {
                logi("getAutoRetryPageType()  extra request page type is empty");
                pageType = "";
            } else {
                logi("getAutoRetryPageType()  page type: " + pageType);
            }
        } else {
            logi("getAutoRetryPageType()  extra request head is null");
        }
        return pageType;
    }

    /**
     * 获取requestHead
     * @param packageResult 打包结果
     * @return RequestHead请求头部
     */
    RequestHead getRequestHead(VBPBPackageMessageResult packageResult) {
        // Returns null when nothing has been packaged yet.
        if (packageResult == null) {
            return null;
        }
        return packageResult.getRequestHead();
    }

    /**
     * 返回RequestID
     *
     * @return PB请求的唯一ID
     */
    int getRequestId() {
        return mRequestId;
    }

    /**
     * Null-safe: a missing unpack result gives a null message.
     */
    T getResponse(VBPBUnPackageMessageResult<T> result) {
        if (result == null) {
            return null;
        }
        return result.getResponse();
    }

    /**
     * True only while the state is neither Done nor Canceled; each call is logged.
     */
    public boolean isRunning() {
        logi("isRunning() " + mState.toString());
        if (mState == VBPBTaskState.Done) return false;
        if (mState == VBPBTaskState.Canceled) return false;
        return true;
    }

    /**
     * 细节:
     * 在该接口中对收到的response进行解包动作, 解包完成后回调业务
     *
     * @param error    错误信息
     * @param response 应答
     */
    @Override
    public void onRequestFinish(VBPBNetworkError error, VBPBNetworkResponse response) {
        // Defaults mean that a null network error is treated as code 0, i.e. a network success.
        int errCode = 0;
        String errMsg = "";
        Throwable throwable = null;
        String errorCodeType = "";
        String errMessage = null;
        logi("onRequestFinish()");
        // Checked before the result is read, so a canceled task ends with -10001 whatever the
        // network returned.
        if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");
            onRequestCanceled(response);
            return;
        }
        if (error != null) {
            errCode = error.getErrorCode();
            errMsg = error.getErrorDesc();
            errorCodeType = error.getErrorCodeType();
            loge("onRequestFinish() resultCode:" + errCode + ",errDesc:" + errMsg);
        } else {
            loge("onRequestFinish() networkError is null");
        }

        // On a nonzero network code the body is not unpacked; only the error's throwable and code
        // type reach the listener.
        if (!isResultCodeValidate(errCode)) {
            if (error != null) {
                throwable = error.getThrowable();
            }
            loge("onRequestFinish() response err code: " + errCode + " ,err message: " + errMsg);
            VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
            VBPBRequest<R> vbpbRequest = null;
            if (mPackageMessageResult != null) {
                vbpbRequest = getVBPBRequest(mRequestId, mRequest, mPackageMessageResult.getRequestHead());
            } else {
                vbpbRequest = getVBPBRequest(mRequestId, mRequest, null);
            }
            VBPBResponse<T> vbpbResponse = getVBPBResponse(errCode, null, null, throwable);
            vbpbResponse.setErrorCodeType(errorCodeType);
            onBusiCallback(vbpbRequest, vbpbResponse);
            report(reportInfo, response);
            return;
        } else if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");
            onRequestCanceled(response);
            return;
        }

        VBPBPackageInterceptorManager packageInterceptor = VBPBPackageInterceptorManager.getInstance();
        byte[] responseBytes = response.getResponseBytes();
        // Unpacking uses the same config and shared interceptor manager as packaging.
        VBPBUnPackageMessageResult<T> unPackageMessageResult = mPackageImpl.unpackageResponse(responseBytes, mConfig,
                packageInterceptor);
        T tResponse = getResponse(unPackageMessageResult);
        // Checked after unpacking, so a cancel during it wins over the unpacked result.
        if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");
            onRequestCanceled(response);
            return;
        }
        // The unpack result supplies the final code, throwable, message and code type. When it is
        // null, errCode keeps the network value 0 and the message is null.
        if (unPackageMessageResult != null) {
            errCode = unPackageMessageResult.getResultCode();
            throwable = unPackageMessageResult.getThrowable();
            errMessage = unPackageMessageResult.getErrMsg();
            errorCodeType = unPackageMessageResult.getErrorCodeType();
            loge("onRequestFinish() unpackage err code: " + errCode);
        } else {
            errorCodeType = null;
        }

        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
        // The head comes from the packaging step, or is null if packaging never happened.
        RequestHead requestHead = getRequestHead(mPackageMessageResult);
        VBPBRequest<R> vbpbRequest = getVBPBRequest(mRequestId, mRequest, requestHead);
        VBPBResponse<T> vbpbResponse = getVBPBResponse(errCode, tResponse,
                unPackageMessageResult != null ? unPackageMessageResult.getResponseHead() : null,
                throwable, errMessage);
        vbpbResponse.setErrorCodeType(errorCodeType);
        // The listener is notified before the report is sent.
        onBusiCallback(vbpbRequest, vbpbResponse);
        report(reportInfo, response);
    }

    /**
     * 执行请求
     */
    @Override
    public void run() {
        logi("run()");
        //1.添加上报参数
        addReportInfo();
        //2.请求是否取消，处理
        if (isCanceled()) {
            logi("run() request task is canceled");
            // An empty network response is passed, so the report carries no network data.
            onRequestCanceled(new VBPBNetworkResponse());
            return;
        }
        //3.检查调用业务用的Callee和Func是否存在
        if (!checkParam()) return;

        // Falls back to an empty map when the config or its extra data is missing.
        Map<String, String> extraData = new HashMap<>();
        if (mConfig != null) {
            if (mConfig.getExtraDataMap() != null) {
                extraData = mConfig.getExtraDataMap();
            }
        }
        //4.打包，由业务调用。 执行打包拦截器拦截
        byte[] packageBytes = null;
        VBPBPackageInterceptorManager packageInterceptor = VBPBPackageInterceptorManager.getInstance();
        // Sets the mock switch on the shared interceptor singleton at each run, from the global
        // config.
        packageInterceptor.enableCapMock(VBPBConfig.isEnableCapMock());

        IVBPBRequestInterceptor requestInterceptor = mConfig != null ? mConfig.getRequestInterceptor() : null;
        // Stored on the task so later cancel and finish paths can attach the request head.
        mPackageMessageResult = mPackageImpl
                .packageRequest(mRequestId, mRequest, mCallee, mFunc, extraData, packageInterceptor, requestInterceptor);
        packageBytes = mPackageMessageResult.getPackageByte();

        //5.再次检查请求是否需要取消
        if (isCanceled()) {
            logi("run() request task is canceled");
            onRequestCanceled(new VBPBNetworkResponse());
            return;
        }
        //6.判断是否需要返回mock数据
        byte[] mockResponse = mPackageMessageResult.getMockResponse();
        // When packaging produced mock bytes the network is skipped. A synthetic error code of 0
        // makes onRequestFinish unpack them as if a server had sent them.
        if (mockResponse != null) {
            VBPBNetworkError networkError = new VBPBNetworkError();
            networkError.setErrorCode(0);
            VBPBNetworkResponse networkResponse = new VBPBNetworkResponse();
            networkResponse.setResponseBytes(mockResponse);
            logi("run() request task is mocked");
            onRequestFinish(networkError, networkResponse);
            return;
        }

        //7.发送请求到网络
        sendRequest(packageBytes, mPackageMessageResult.useGzip);
    }

    /**
     * 发送请求到网络模块处理
     *
     * @param useGzip true内部进行gzip压缩
     */
    protected void sendRequest(byte[] packageBytes, boolean useGzip) {
        // Length is used only for the debug log; null bytes log as 0.
        int len = packageBytes == null ? 0 : packageBytes.length;
        VBPBRequestConfig requestConfig = mConfig;
        // DEF when there is no config; the type is only logged here.
        VBPBDataType dataType = VBPBDataType.DEF;
        if (requestConfig != null) {
            dataType = requestConfig.getPBDataType();
        }
        logd("sendRequest len:" + len + ",useGzip:" + useGzip + ",dataType:" + dataType.name());
        VBPBNetworkRequest networkRequest = new VBPBNetworkRequest();
        // The command is callee and func joined by "+", e.g. "svc+getList".
        networkRequest.setRequestBytes(packageBytes)
                .setRequestId(mRequestId)
                .setCmd(mCallee + "+" + mFunc)
                .setTag(mRequestTag);
        // Without a config the timeouts, retry, protocol, domain and URL keep the network
        // request's own defaults.
        if (mConfig != null) {
            double connTimeOut = mConfig.getConnTimeOut();
            double readTimeOut = mConfig.getReadTimeOut();
            double writeTimeOut = mConfig.getWriteTimeOut();
            double dnsTimeOut = mConfig.getDNSTimeOut();
            boolean isRetryEnable = mConfig.isRetryEnable();
            boolean tryUseCellularNetwork = mConfig.getTryUseCellularNetwork();
            VBPBProtocolType protocolType = mConfig.getProtocolType();

            networkRequest.setConnTimeOut(connTimeOut)
                    .setReadTimeOut(readTimeOut)
                    .setWriteTimeOut(writeTimeOut)
                    .setDNSTimeOut(dnsTimeOut)
                    .setRetryEnable(isRetryEnable)
                    .setTryUseCellularNetwork(tryUseCellularNetwork)
                    .setProtocolType(protocolType)
                    .setDomain(mConfig.getDomain())
                    .setUrl(mConfig.getUrl());
        }
        Map<String, String> httpHeaders = createHttpHeaders();
        // Applied after the config headers are merged, so the gzip flag decides Content-Encoding
        // even if the config set one.
        modifyHttpUpGzipMark(httpHeaders, useGzip);
        logi("run() send request to network");
        // This task is the callback, so the reply comes back through onRequestFinish.
        mNetworkImpl.sendRequest(networkRequest, this, httpHeaders);
    }

    void setAutoRetryFlag(int autoRetryFlag) {
        mAutoRetryFlag = autoRetryFlag;
    }

    void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    /**
     * Returns the first nonzero of the two codes, else 0: (-5, 3) gives -5, (0, 3) gives 3, (0, 0)
     * gives 0.
     */
    public static int getAutoRetryReason(int errorCode, int businessErrorCode) {
        if (errorCode != 0) {
            return errorCode;
        }

        if (businessErrorCode != 0) {
            return businessErrorCode;
        }

        return errorCode;
    }

    /**
     * Both codes 0 means success. The listed codes are never retried, among them -10001 for a
     * cancel and -864 for a routing error in this class.
     */
    public static boolean isCanNotBeRetry(int errorCode, int businessErrorCode) {
        return (errorCode == 0 && businessErrorCode == 0) ||
                errorCode == -10001 ||
                errorCode == -1 ||
                errorCode == -1000 ||
                errorCode == -864;
    }

    /**
     * Used for network, unpack and routing codes alike.
     */
    private boolean isResultCodeValidate(int errCode) {
        return errCode == 0;
    }


    /**
     * Gives 1 when only the network code is nonzero and 2 whenever a business code is present:
     * (-3, 0) gives 1, (-3, 7) and (0, 7) give 2, and (0, 0) gives 0.
     */
    public int getAutoRetryFlag(int errorCode, int businessErrorCode) {

        if (errorCode != 0 && businessErrorCode == 0) {
            return 1;
        }

        if (businessErrorCode != 0) {
            return 2;
        }

        return 0;
    }
}
