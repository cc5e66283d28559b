/*
 * OkHttp interceptor that sends each request once and records a retry count for reporting. It
 * reads the request's log tag and retry flag through VBTransportRequestAssistant and proceeds down
 * the chain unless the call is already cancelled. It then stores MAX_HTTP_RETRY against the
 * request ID in the report manager, and finally rethrows any IOException or returns the response.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp自定义重试策略
 */
class VBTransportRetryStrategy implements Interceptor {


    // 最大重试次数
    private final static int MAX_HTTP_RETRY = 0;


    @Override
    public Response intercept(Chain chain) throws IOException {
        if(chain == null) {
            return null;
        }

        Request request = chain.request();
        Call call = chain.call();
        if(call == null) {
            return null;
        }

        Response result = null;
        IOException error = null;
        String logTag = VBTransportRequestAssistant.getRequestTag(call);
        boolean isReTryEnable = VBTransportRequestAssistant.isRetryEnable(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", logTag + " intercept() retry enable: " + isReTryEnable);

        // For a cancelled call nothing is sent, and a cancellation IOException is thrown.
        if (!call.isCanceled()) {
            try {
                result = chain.proceed(request);
            }
            catch (IOException e) {
                error = e;
                VBTransportLog.e("NXNetwork_Transport_HttpImpl", logTag + " intercept() retry fail: " + e.getMessage());
            }
        } else {
            error = new IOException("Canceled");
        }

        if (isReTryEnable && result != null && !result.isSuccessful()) {
        }

        long requestId = VBTransportRequestAssistant.getRequestId(call);
        // The count is recorded before any error is rethrown, so failed and cancelled requests are
        // reported as well.
        VBTransportReportManager.getInstance().setRetryTimes(requestId, MAX_HTTP_RETRY);

        if (error != null) {
            throw error;
        }
        return result;
    }
}
