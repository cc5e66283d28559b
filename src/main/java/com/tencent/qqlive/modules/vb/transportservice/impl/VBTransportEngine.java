/*
 * Runs one OkHttp call synchronously and turns its outcome into a VBTransportTaskResult.
 * sendRequest holds a wake lock around execute and maps status 200 to 0, any other status to
 * itself, and exceptions to VBTransportResultCode codes. It then logs the outcome with
 * signal-state details. On success it feeds the response to the QUIC usability manager, and on a
 * connect-type failure it evicts the host from the shared DNS strategy. In copying mode the body
 * is read into bytes and the response closed; otherwise the open Response is handed to the caller,
 * who must close it.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.PowerManager;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;

import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class VBTransportEngine {
    private Call mCall;
    private long mRequestId;
    private VBTransportDnsStrategy mDnsStrategy;
    private String mRequestTag;
    /**
     * When true, the body is neither read nor closed here and ownership of the Response passes to
     * the caller through the result.
     */
    private boolean mIsReturnOriginalResponse;

    VBTransportEngine(boolean isReturnOriginalResponse, String requestTag, long requestId, Call call, VBTransportDnsStrategy dnsStrategy) {
        mIsReturnOriginalResponse = isReturnOriginalResponse;
        mDnsStrategy = dnsStrategy;
        mRequestTag = requestTag;
        mRequestId = requestId;
        mCall = call;
    }

    private void closeResponse(Response response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Appends cellular and Wi-Fi state descriptions for this request id, plus a marker when the
     * service was initialised with its default config.
     */
    private String getExtraDesc() {
        String socketDesc = VBTransportSignalStrengthAssistant.getCellularStateDesc(mRequestId)
                + VBTransportSignalStrengthAssistant.getWifiStateDesc(mRequestId);
        if (VBTransportServiceInitTask.isInitWithDefaultConfig()) {
            socketDesc = socketDesc + ", use default config";
        }
        return socketDesc;
    }

    /**
     * Returns "" rather than null so that removing it from the DNS strategy's ConcurrentHashMap
     * cannot throw.
     */
    private String getRequestHost() {
        HttpUrl httpUrl = getRequestUrl();
        if (httpUrl == null) {
            return "";
        }
        String host = httpUrl.host();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return host;
    }

    /**
     * For example, tag "feed" with id 42 yields "feed-42".
     */
    private String getRequestTag() {
        return mRequestTag + "-" + mRequestId;
    }

    private HttpUrl getRequestUrl() {

        if (mCall == null) {
            return null;
        }
        Request request = mCall.request();
        if (request == null) {
            return null;
        }

        HttpUrl httpUrl = request.url();
        return httpUrl;
    }

    private void log(String message, Exception exception) {
        String tag = getRequestTag();
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(" ");
        builder.append(message);
        VBTransportLog.e("NXNetwork_Transport_Task", builder.toString(), exception);
    }

    private void log(String message) {
        String tag = getRequestTag();
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(" ");
        builder.append(message);
        VBTransportLog.i("NXNetwork_Transport_Task", builder.toString());
    }

    private void removeInvalidDnsInfo(int errorCode) {
        // Connect-type errors remove the host's DNS entry, so the next lookup resolves afresh.
        // Every other failure leaves it in place.
        if (!VBTransportResultCode.isConnectError(errorCode)) {
            return;
        }
        if (mDnsStrategy == null) {
            return;
        }
        String host = getRequestHost();
        mDnsStrategy.removeInvalidDnsInfo(host);
    }

    VBTransportTaskResult sendRequest() {
        int errorCode;
        byte[] data = null;
        String desc = "";
        Exception exception = null;
        Response response = null;
        // Starts as UNKNOWN so that, if getNetworkState itself throws, error parsing still has a
        // state to use.
        VBTransportNetworkState networkState = VBTransportNetworkState.NETWORK_STATE_UNKNOWN;

        PowerManager.WakeLock weakLock = VBTransportWeakLockAssistant.acquire();
        try {
            networkState = VBTransportNetwokTypeAssistant.getNetworkState();
            response = mCall.execute();
            // Only 200 counts as success; a 204 or 304 keeps its status as the error code and
            // takes the failure branch.
            errorCode = response.code() == HttpURLConnection.HTTP_OK ? 0 : response.code();
            ResponseBody responseBody = response.body();
            if (!mIsReturnOriginalResponse && responseBody != null) {
                // Reading inside the try means a body read failure replaces even a 200 code with a
                // parsed error code.
                data = responseBody.bytes();
            }
        } catch (Exception runtimeException) {
            exception = runtimeException;
            errorCode = VBTransportResultCode.parseErrorCode(networkState, runtimeException);
            desc = VBTransportResultCode.parseErrorDescription(networkState, runtimeException);
        } finally {
            // In copying mode the response is closed whether or not the body was read; in original
            // mode it must stay open for the caller.
            if (!mIsReturnOriginalResponse) {
                closeResponse(response);
            }
        }

        VBTransportWeakLockAssistant.release(weakLock);

        HttpUrl httpUrl = getRequestUrl();
        String requestUrlText = "";
        if (httpUrl != null) {
            requestUrlText = httpUrl.toString();
        }
        String extraDesc = getExtraDesc();

        // Success statistics and alt-svc header registration only run for error code 0.
        if (errorCode == 0) {
            VBTransportQuicUsabilityManager.getInstance().statQUICRequestInfo(mRequestId, response);
            VBTransportQuicUsabilityManager.getInstance().registerQuicServiceFromParseHTTPResponseHeader(response);
            log("execute() request succ: " + requestUrlText + " ,networkState:" + networkState + extraDesc);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("execute() request fail: ");
            builder.append(requestUrlText);
            builder.append(", code:");
            builder.append(errorCode);
            builder.append(",networkState:");
            builder.append(networkState);
            builder.append(extraDesc);
            builder.append(", desc:");
            builder.append(desc);
            log(builder.toString(), exception);

            removeInvalidDnsInfo(errorCode);
        }

        // In original mode the response is null when execute threw, so callers must check it.
        if (mIsReturnOriginalResponse) {
            return new VBTransportTaskResult(mRequestId, errorCode, response, desc, exception);
        }

        return new VBTransportTaskResult(mRequestId, errorCode, data, desc, exception);
    }
}
