/*
 * Each send method posts a task to the shared async worker handler. The task builds the matching
 * request subclass from the content string and passes it to request(). The callback overload of
 * request wraps the callback in BaseResponse and delegates to the handler overload, which gives
 * the request and the handler to the app engine's getResponseImpl. Because the request is
 * constructed inside the posted task, its setContent log and its URL building also run on the
 * worker thread, not on the caller's.
 */
package com.lanvenex.projection.wan.https;

import com.lanvenex.icsdk.common.GlobalManagerProxy;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.projection.wan.https.request.ControlRequest;
import com.lanvenex.projection.wan.https.request.StatRequest;
import com.lanvenex.projection.wan.https.request.TvListRequest;
import com.lanvenex.projection.wan.https.request.UinToOpenidRequest;
import com.tencent.qqlive.core.AppResponseHandler;
import com.tencent.qqlive.core.BaseRequestHandler;

/**
 * Entry points for the cast HTTPS requests. Each send method logs its name, then builds and
 * submits the request on the shared async worker handler. It returns before any network work
 * starts.
 */
public class HttpsHelper {

    /**
     * The tag string differs from the class name, so log filters must use "HttpHelper".
     */
    public static final String TAG = "HttpHelper";

    public static void sendControlRequest(final String content,
                                          final IResponseCallback<CommonRes> callback) {
        ICLog.i(TAG, "sendControlRequest");
        // content and callback are captured as finals; the caller must not depend on the request
        // existing when this method returns.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new Runnable() {
            @Override public void run() {
                request(new ControlRequest(content), callback);
            }
        });
    }

    /**
     * 发送TV端状态
     * @param content HTTP内容
     * @param callback HTTP回调
     */
    public static void sendStatRequest(final String content,
                                       final IResponseCallback<CommonRes> callback) {
        ICLog.i(TAG, "sendStatRequest");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new Runnable() {
            @Override public void run() {
                request(new StatRequest(content), callback);
            }
        });
    }

    /**
     * 发送TV列表请求
     * @param content HTTP内容
     * @param callback HTTP回调
     */
    public static void sendTvListRequest(final String content,
                                         final IResponseCallback<TvListRes> callback) {
        ICLog.i(TAG, "sendTvListRequest");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new Runnable() {
            @Override public void run() {
                request(new TvListRequest(content), callback);
            }
        });
    }

    /**
     * 发送UIN转openid请求
     * @param content HTTP内容
     * @param callback HTTP回调
     */
    public static void sendUinToOpenidRequest(final String content,
                                         final IResponseCallback<UserDetailInfo> callback) {
        ICLog.i(TAG, "sendUinToOpenidRequest");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new Runnable() {
            @Override public void run() {
                request(new UinToOpenidRequest(content), callback);
            }
        });
    }

    /**
     * A null callback is accepted, because BaseResponse checks it before forwarding.
     */
    public static <T> void request(final BaseRequestHandler<T> requestHandler,
                                   final IResponseCallback<T> callback) {
        request(requestHandler, new BaseResponse<T>(callback));
    }

    public static <T> void request(final BaseRequestHandler<T> requestHandler,
                                   final AppResponseHandler<T> responseHandler) {
        // Nothing in this class retries or times out the request; those settings come from the
        // request object's retry policy.
        GlobalManagerProxy.getAppEngine().getResponseImpl(requestHandler,
                responseHandler);
    }
}
