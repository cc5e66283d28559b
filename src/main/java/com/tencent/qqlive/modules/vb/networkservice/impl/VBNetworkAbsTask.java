/*
 * Wraps one network request as a task that builds a transport request, sends it, and turns the
 * transport callback into a network response and error for the caller. The constructor reads the
 * request's settings and takes the address manager's version and optimal address. It then
 * registers the task with the task listener and records the state machine state for reporting.
 * execute() builds a JSON or bytes transport request and sends it with the matching listener, and
 * both listeners lead to handleRequestFinish. That method either reports a cancellation or passes
 * the converted response and error to notifyListener, which always ends by calling onTaskFinish on
 * the task listener.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkReportInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBaseResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportTextResponse;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class itself is the bytes listener, while a lazily created inner listener handles text
 * responses; onResponseError is an empty hook that subclasses can override.
 */
abstract class VBNetworkAbsTask implements IVBTransportBytesListener {

    private static final String LOG_TAG = "NXNetwork_Network_Task";
    String mUrl;
    String mDomain;
    Map<String, String> mHeaderMap;
    VBNetworkMethod mMethod;
    VBNetworkRequest mRequest;
    IVBNetworkTransport mTransportImpl;
    IVBNetworkTaskListener mTaskListener;
    /**
     * Held weakly so the task does not keep the caller's listener alive; if it has been collected,
     * the result is dropped but the task still reports itself finished.
     */
    private WeakReference<IVBNetworkListener> mNetworkListener;
    VBNetworkAddressStateMachine mStateMachine;
    int mVersion;
    /**
     * Chosen once at construction; execute() and setReportInfo both read it, so the sent request
     * and the reported host state refer to the same address.
     */
    VBNetworkAddress mOptimalAddress;
    /**
     * Volatile so that writes by cancel() or notifyListener are visible to reads of the state made
     * on other threads.
     */
    volatile VBNetworkTaskState mState;
    VBNetworkAddressManager mAddressManager;
    /**
     * Created on first use by getTransportTextListener and then reused for later JSON sends.
     */
    private IVBTransportTextListener mTransportTextListener;
    int mRequestId;
    String mRequestTag;
    /**
     * Start time that setReportInfo subtracts from the current timestamp to get the call's elapsed
     * time.
     */
    long mTaskStartTimeStamp;

    VBNetworkAbsTask(@NonNull VBNetworkAddressStateMachine stateMachine,
                     @NonNull VBNetworkRequest request,
                     Map<String, String> headerMap,
                     @NonNull IVBNetworkTaskListener taskListener,
                     @NonNull IVBNetworkListener networkListener,
                     @NonNull IVBNetworkTransport transportImpl,
                     @NonNull VBNetworkAddressManager addressManager) {
        mNetworkListener = new WeakReference<>(networkListener);
        mVersion = addressManager.getVersion();
        mState = VBNetworkTaskState.Running;
        mAddressManager = addressManager;
        mTransportImpl = transportImpl;
        mStateMachine = stateMachine;
        mTaskListener = taskListener;
        mHeaderMap = headerMap;
        mRequest = request;

        mDomain = mRequest.getDomain();
        // A null or empty domain on the request falls back to the configured server domain.
        if (TextUtils.isEmpty(mDomain)) {
            mDomain = VBNetworkConfig.getServerDomain();
        }

        mRequestId = mRequest.getRequestId();
        mMethod = mRequest.getMethod();
        mUrl = mRequest.getUrl();
        mRequestTag = mRequest.getTag();
        mTaskStartTimeStamp = VBNetworkConfig.getTimeStamp();
        mOptimalAddress = mAddressManager.getOptimalAddress();
        // The task registers itself with the task listener here in the constructor, so it is known
        // before execute() runs.
        mTaskListener.onTaskBegin(mRequestId, mRequestTag, this);
        String stateFlag = mStateMachine.getStateEnum().toString();
        VBNetworkReportManager.getInstance().setStateMachineState(mRequestId, stateFlag);
    }

    @Override
    public void onRequestFinish(VBTransportError transportError, VBTransportBytesResponse bytesResponse) {
        handleRequestFinish(transportError, bytesResponse);
    }

    /**
     * A null transport error yields a default VBNetworkError, so the caller's listener always
     * receives a non-null error object.
     */
    private VBNetworkError createNetworkError(VBTransportError transportError) {
        VBNetworkError networkError;
        if (transportError != null) {
            networkError = new VBNetworkError(transportError.getErrorCode(), transportError.getErrorDesc(),
                    transportError.getThrowable());
            networkError.setErrorCodeType(transportError.getErrorCodeType());
        } else {
            networkError = new VBNetworkError();
        }
        return networkError;
    }

    /**
     * Always returns a non-null response; report info and body are only filled when the transport
     * response is non-null. Text bodies are converted with the platform default charset.
     */
    private VBNetworkResponse createNetworkResponse(VBTransportBaseResponse<?> transportResponse, VBNetworkReportInfo networkReportInfo) {
        VBNetworkResponse networkResponse = new VBNetworkResponse();
        if (transportResponse != null) {
            networkResponse.setTransportReportInfo(transportResponse.getReportInfo());
            networkResponse.setNetworkReportInfo(networkReportInfo);
            if (transportResponse instanceof VBTransportBytesResponse) {
                byte[] responseBytes = ((VBTransportBytesResponse) transportResponse).getData();
                networkResponse.setResponseBytes(responseBytes);
            } else if (transportResponse instanceof VBTransportTextResponse) {
                String responseText = ((VBTransportTextResponse) transportResponse).getData();
                byte[] responseBytes = responseText == null ? null : responseText.getBytes();
                networkResponse.setResponseBytes(responseBytes);
            }
        }
        return networkResponse;
    }

    void onResponseError() {

    }

    private IVBTransportTextListener getTransportTextListener() {
        if (mTransportTextListener == null) {
            // Routes text responses into the same handleRequestFinish that the bytes callback
            // uses.
            mTransportTextListener = new IVBTransportTextListener() {
                @Override
                public void onRequestFinish(VBTransportError transportError, VBTransportTextResponse response) {
                    handleRequestFinish(transportError, response);
                }
            };
        }
        return mTransportTextListener;
    }

    @NotNull
    private VBTransportBaseRequest createTransportRequest(String ip, String domain, byte[] requestBytes) {
        VBTransportBaseRequest transportRequest;
        double connTimeOut = mRequest.getConnTimeOut();
        double readTimeOut = mRequest.getReadTimeOut();
        double writeTimeOut = mRequest.getWriteTimeOut();
        double dnsTimeOut = mRequest.getDNSTimeOut();

        boolean isRetryEnable = mRequest.isRetryEnable();
        boolean isCeullarNetEnable = mRequest.isTryUseCellularNetwork();

        // For JSON content the bytes are parsed into a JSONObject; if parsing fails, the error is
        // only logged and the request is still built and sent without data.
        if (VBRequestBodyContentType.JSON == mRequest.getContentType()) {
            transportRequest = new VBTransportJsonRequest();
            if (requestBytes != null) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(new String(requestBytes));
                    ((VBTransportJsonRequest) transportRequest).setData(jsonObject);
                } catch (JSONException e) {
                    VBNetworkLog.e(LOG_TAG, mRequestTag + "-" + mRequestId + ", json request setData exception", e);
                }
            }
        } else {
            transportRequest = new VBTransportBytesRequest();
            ((VBTransportBytesRequest) transportRequest).setData(requestBytes);
        }

        String address = mUrl == null ? domain : mUrl;

        VBTransportProtocolType protocolType = getTransportProtoType(mRequest);
        transportRequest.setRequestId(mRequestId)
                .setHeader(mHeaderMap)
                .setAddress(address)
                .setIp(ip)
                .setConnTimeOut(connTimeOut)
                .setReadTimeOut(readTimeOut)
                .setWriteTimeOut(writeTimeOut)
                .setDNSTimeOut(dnsTimeOut)
                .setRetryEnable(isRetryEnable)
                .setProtocolType(protocolType)
                .setTryUseCellularNetwork(isCeullarNetEnable)
                .setTag(mRequestTag);
        // Methods other than GET and POST leave the transport method unset.
        if (mMethod == VBNetworkMethod.GET) {
            transportRequest.setMethod(VBTransportMethod.GET);
        } else if (mMethod == VBNetworkMethod.POST) {
            transportRequest.setMethod(VBTransportMethod.POST);
        }
        return transportRequest;
    }

    private void handleRequestFinish(VBTransportError transportError, VBTransportBaseResponse<?> baseResponse) {
        // The response is built before the cancel check, so even a cancelled callback carries the
        // transport's report info.
        VBNetworkReportInfo reportInfo = VBNetworkReportManager.getInstance().getReportInfo(mRequestId);
        VBNetworkResponse networkResponse = createNetworkResponse(baseResponse, reportInfo);
        if (isCanceled()) {
            logi(" onRequestFinish() task has been cancelled");
            onRequestCanceled(networkResponse);
            return;
        }

        // A connect error first triggers the onResponseError hook, then continues to the normal
        // notification below.
        if (transportError != null && transportError.isConnectError()) {
            logi(" onRequestFinish() connect error");
            onResponseError();
        }

        VBNetworkError networkError = createNetworkError(transportError);
        notifyListener(networkResponse, networkError);
    }

    /**
     * Reports cancellation as error code -20001, with the description also wrapped in a
     * RuntimeException as the throwable.
     */
    private void onRequestCanceled(VBNetworkResponse networkResponse) {
        VBNetworkError networkError = new VBNetworkError();
        networkError.setErrorCode(-20001);
        String errorDes = "\u8bf7\u6c42\u5df2\u88ab\u53d6\u6d88";
        networkError.setErrorDesc(errorDes);
        networkError.setThrowable(new RuntimeException(errorDes));
        notifyListener(networkResponse, networkError);
    }

    private boolean isCanceled() {
        return mState == VBNetworkTaskState.Canceled;
    }

    private void logi(String message) {
        VBNetworkLog.i(LOG_TAG, mRequestTag + "-" + mRequestId + message);
    }

    void notifyListener(VBNetworkResponse networkResponse, VBNetworkError networkError) {
        // The state becomes Done first, even when the listener is gone; after a cancellation this
        // replaces Canceled with Done.
        mState = VBNetworkTaskState.Done;
        IVBNetworkListener networkListener = mNetworkListener.get();
        if (networkListener == null) {
            logi(" notifyListener() weak reference listener is released");
            mTaskListener.onTaskFinish(mRequestId, mRequestTag);
            return;
        }
        logi(" notifyListener() task state is done , call listener");
        // Report timing is refreshed just before the caller's listener runs, so the call time
        // covers the whole request.
        setReportInfo(mRequestId);
        networkListener.onRequestFinish(networkError, networkResponse);
        mTaskListener.onTaskFinish(mRequestId, mRequestTag);

    }

    /**
     * Returns true for any state other than Done or Canceled.
     */
    public boolean isRunning() {
        logi("isRunning() " + mState.toString());
        if (mState == VBNetworkTaskState.Done) {
            return false;
        }
        if (mState == VBNetworkTaskState.Canceled) {
            return false;
        }
        return true;
    }

    void cancel() {
        // A repeated cancel is ignored, so the transport is asked to cancel at most once per task.
        if (mState == VBNetworkTaskState.Canceled) {
            logi("cancel(), task has been cancelled");
            return;
        }
        int requestId = mRequest.getRequestId();
        logi(" cancel() task :" + requestId);

        // The state is set before asking the transport to cancel, so a callback arriving during
        // the cancel already sees Canceled.
        mState = VBNetworkTaskState.Canceled;

        mTransportImpl.cancel(requestId);
    }

    void execute() {
        // A task cancelled before it runs never sends; it reports the cancellation with an empty
        // response.
        if (isCanceled()) {
            logi("execute() request id :" + mRequestId + " canceled");
            onRequestCanceled(new VBNetworkResponse());
            return;
        }

        VBNetworkAddress address = mOptimalAddress;

        VBNetworkAddressStateMachineStateEnum stateEnum = mStateMachine.getStateEnum();
        String ip = address.getAddress();

        String domain = mDomain;

        byte[] requestBytes = mRequest.getRequestBytes();

        String url = mUrl;

        String msg = " execute(), state:" + stateEnum + ", domain: " + domain + ", address:" + ip +
                ", url: " + (url == null ? "null" : url) + ", contentType: " + mRequest.getContentType();
        logi(msg);

        // Records timing at dispatch; notifyListener records it again when the result arrives.
        setReportInfo(mRequestId);
        VBTransportBaseRequest transportRequest = createTransportRequest(ip, domain, requestBytes);
        if (transportRequest instanceof VBTransportJsonRequest) {
            mTransportImpl.sendRequest((VBTransportJsonRequest) transportRequest, getTransportTextListener());
        } else if (transportRequest instanceof VBTransportBytesRequest) {
            mTransportImpl.sendRequest((VBTransportBytesRequest) transportRequest, this);
        }
    }

    VBTransportProtocolType getTransportProtoType(VBNetworkRequest request) {
        // Only QUIC maps to QUIC; every other protocol type is sent over HTTP.
        if (request.getProtocolType() == VBNetworkProtocolType.QUIC) {
            return VBTransportProtocolType.QUIC;
        }

        return VBTransportProtocolType.HTTP;
    }

    void setReportInfo(int requestId) {
        long timeStamp = VBNetworkConfig.getTimeStamp();

        // E.g. a start time of 1000 and a current time of 1250 give a timeSpent of 250.
        long timeSpent = timeStamp - mTaskStartTimeStamp;

        VBNetworkReportManager.getInstance().setCallTimeStamp(requestId, mTaskStartTimeStamp, timeStamp);
        VBNetworkReportManager.getInstance().setCallTimeSpent(requestId, timeSpent);

        VBNetworkAddress address = mOptimalAddress;
        VBNetworkAddressType type = address.getAddressType();
        String ip = address.getAddress();
        String serverIP = VBNetworkConfig.getServerDefaultV4IP();
        String serverV6IP = VBNetworkConfig.getServerDefaultV6IP();
        // host state: 1 = domain, 2 = default server IP, 3 = other IP
        int state;
        // The DOMAIN type is checked first, so a domain address reports 1 whatever its string; an
        // empty IP falls through to 3.
        if (type == VBNetworkAddressType.DOMAIN) {
            state = 1;
        } else if (!TextUtils.isEmpty(ip) && (ip.equals(serverIP) || ip.equals(serverV6IP))) {
            state = 2;
        } else {
            state = 3;
        }
        VBNetworkReportManager.getInstance().setHostState(requestId, state);
    }
}
