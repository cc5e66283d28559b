/*
 * Turns a VBQUICRequest into an OkHttp Call, tracks it by request id and reports the outcome
 * through an IVBTQUICRequestCallback. sendRequest gets the Call from VBTQUICRequestHelper and
 * takes the VBQUICRequestWrapper attached as the request tag. It registers the wrapper in
 * VBQUICRequestManager, marks it Running, and then either enqueues the Call or executes it on the
 * caller's thread. Both paths check the wrapper for cancellation before delivering a response, and
 * remove the id when done. cancel uses the same registry to mark the wrapper Canceled and stop the
 * retry interceptor, the QUIC connection and the Call.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.IVBTQUICRequestCallback;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequest;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;
import com.tencent.qqlive.modules.vb.tquic.export.VBTQUICNetworkException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 发起QUIC请求的管理类，具备以下功能：
 * 1. 把Quic构造为标准 {@link okhttp3.Call} 异步/同步请求
 * 2. 以异步/同步方式获取 {@link Response}
 * 3. 取消/结束 QUIC请求
 */
public class VBQUICManager {

    /**
     * Registry of in-flight wrappers keyed by request id, shared by sending, cancel and isRunning;
     * entries are removed after completion, failure or cancel, so a finished id looks the same as
     * an unknown one.
     */
    private VBQUICRequestManager mRequestManager;
    private VBTQUICRequestHelper mRequestHelper;

    private VBQUICManager() {
        mRequestManager = new VBQUICRequestManager();
        mRequestHelper = new VBTQUICRequestHelper();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE the first time getInstance touches this class,
     * giving lazy, thread-safe creation of the single manager.
     */
    private static class VBQUICManagerHolder {
        private static final VBQUICManager INSTANCE = new VBQUICManager();
    }

    public static VBQUICManager getInstance() {
        return VBQUICManagerHolder.INSTANCE;
    }

    /**
     * 异步方式发起quic请求
     *
     * @param requestId 请求id
     * @param call      okhttp3封装的Call ，同时作为标准 {@link okhttp3.Call}发起异步请求
     */
    private void sendRequestAsync(long requestId, final Call call, final IVBTQUICRequestCallback callback) {
        // OkHttp runs both callbacks on its dispatcher threads, so the supplied callback is
        // invoked off the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Only the cause of the IOException is wrapped; an IOException without a cause
                // passes null to the new exception.
                VBTQUICNetworkException exception = new VBTQUICNetworkException(e.getCause());
                callback.onFailure(c, exception);
                //结束请求，需要移除当前请求
                mRequestManager.removeRequest(requestId);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The wrapper is looked up again by id, since cancel may have changed its state
                // while the call was in flight.
                VBQUICRequestWrapper request = mRequestManager.getRequest(requestId);
                boolean isCanceled = mRequestHelper.isRequestCanceled(request);
                if (isCanceled) {
                    //请求已被取消，回调错误
                    VBTQUICNetworkException exception = new VBTQUICNetworkException(new Throwable("请求取消"));
                    callback.onFailure(c, exception);
                } else {
                    callback.onResponse(c, response);
                }
                //结束请求，需要移除当前请求
                mRequestManager.removeRequest(requestId);
            }
        });
    }

    /**
     * The mode comes from the request itself; the synchronous branch blocks the caller until the
     * callback has fired and the id has been removed.
     */
    private void sendRequestInternal(VBQUICRequest request, final Call call, final IVBTQUICRequestCallback callback) {
        if (request.isAsyncRequest()) {
            sendRequestAsync(request.requestId(), call, callback);
        } else {
            sendRequestSync(request.requestId(), call, callback);
        }
    }

    /**
     * 同步方式发起quic请求
     *
     * @param requestId 请求id
     * @param call      okhttp3封装的Call ，同时作为标准 {@link okhttp3.Call}发起同步请求
     */
    private void sendRequestSync(long requestId, final Call call, final IVBTQUICRequestCallback callback) {
        Response response;
        try {
            // execute blocks this thread through the whole interceptor chain, including any
            // retries and redirects it follows.
            response = call.execute();
            VBQUICRequestWrapper request = mRequestManager.getRequest(requestId);
            boolean isCanceled = mRequestHelper.isRequestCanceled(request);
            if (isCanceled) {
                //请求已被取消，回调错误
                VBTQUICNetworkException exception = new VBTQUICNetworkException(new Throwable("请求取消"));
                callback.onFailure(call, exception);
            } else {
                callback.onResponse(call, response);
            }
        } catch (IOException e) {
            e.printStackTrace();
            VBTQUICNetworkException exception = new VBTQUICNetworkException(e.getCause());
            // Only IOException is caught here; any other exception from execute or from the
            // callback propagates to the caller and skips the removal below.
            callback.onFailure(call, exception);
        }
        //结束请求，需要移除当前请求
        mRequestManager.removeRequest(requestId);
    }

    /**
     * 取消请求
     *
     * @param requestId 请求Id
     */
    public void cancel(long requestId) {
        // Order matters. The state is set first, so a response arriving concurrently is reported
        // as a failure. Then the interceptor loop is stopped, the connection and Call are torn
        // down, and the id is dropped. An id that is already canceled, finished or unknown only
        // produces a log line.
        VBQUICRequestWrapper request = mRequestManager.getRequest(requestId);
        if (request != null) {
            if (request.isRequestCanceled()) {
                VBQUICLog.i(VBQUICLog.TAG_QUICMANAGER, "request already cancel");
                return;
            }
            //先将状态改为取消
            request.setState(VBTQUICRequestState.Canceled);
            //通知重试拦截器停止重试，如果当前请求已经建立了quic连接，取消quic连接
            VBQUICRetryAndFollowUpInterceptor retryAndFollowUpInterceptor = request.getRetryAndFollowUpInterceptor();
            // The interceptor registers itself on the wrapper only when the chain starts, so it is
            // null if the call has not reached it yet.
            if (retryAndFollowUpInterceptor != null) {
                retryAndFollowUpInterceptor.setCanceled(true);
            }
            VBQUICConnection connection = request.getQUICConnection();
            if (connection != null) {
                connection.cancel();
            }
            //取消请求
            Call call = request.getCall();
            if (call != null) {
                call.cancel();
            }
            //从请求列表中移除
            mRequestManager.removeRequest(requestId);
            return;
        }
        VBQUICLog.i(VBQUICLog.TAG_QUICMANAGER, "cancel request is null");
    }


    /**
     * 判断一个请求是否还在执行中
     *
     * @param requestId 请求id
     * @return true 执行中
     */
    public boolean isRunning(long requestId) {
        VBQUICRequestWrapper request = mRequestManager.getRequest(requestId);
        if (request != null) {
            // Only Running counts; a wrapper that is still registered in any other state returns
            // false.
            return request.getState() == VBTQUICRequestState.Running;
        }
        VBQUICLog.i(VBQUICLog.TAG_QUICMANAGER, " request is null");
        return false;
    }


    /**
     * 发起请求
     *
     * @param request  {@link VBQUICRequest}
     * @param callback 请求回调
     * @return 请求id RequestId
     */
    public long sendRequest(VBQUICRequest request, final IVBTQUICRequestCallback callback) {
        if (request == null) {
            throw new IllegalArgumentException("VBQUICRequest is null");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        }
        //构造标准call
        Call call = mRequestHelper.buildRequestCall(request);

        // Relies on buildRequestCall having attached a VBQUICRequestWrapper as the request tag;
        // the retry interceptor reads the same tag and throws if it is missing.
        VBQUICRequestWrapper requestWrapper = call.request().tag(VBQUICRequestWrapper.class);

        //添加到请求列表中
        mRequestManager.addRequest(request.requestId(), requestWrapper);
        //标记请求的状态
        requestWrapper.setState(VBTQUICRequestState.Running);
        //发起请求
        sendRequestInternal(request, call, callback);

        // An async request returns right after enqueueing; a sync request returns only after the
        // callback has run and its id has been removed.
        return request.requestId();
    }
}
