/*
 * Singleton entry point for sending transport requests. Each typed sendRequestWith overload goes
 * to sendRequest, which validates the request, assigns an id if it lacks one, and picks the QUIC
 * or HTTP OkHttp client through VBTransportQuicUsabilityManager. It then wraps the request in a
 * VBTransportTask submitted to the one shared task manager. cancel and isRunning look tasks up by
 * id in that same task manager. Logging relies on VBTransportInitTask.init having installed the
 * log.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportJsonListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class VBTransportManager {
    /**
     * Starts at 0, so the first id returned by getTransportAutoIncrementId is 1.
     */
    private final AtomicInteger mRequestIdGenerator = new AtomicInteger();
    /**
     * Each VBTransportTask is handed this manager when it is created.
     */
    private final VBTransportTaskManager mTaskManager = new VBTransportTaskManager();


    /**
     * The holder class is initialised on the first call, which creates the single instance lazily;
     * the JVM's class-initialisation guarantees make this thread-safe.
     */
    public static VBTransportManager getInstance() {
        return VBTransportManagerHolder.INSTANCE;
    }

    /**
     * For a null request or an empty address, calls the listener at once with error code -30000,
     * its mapped error type and a null result, then returns false. The listener is called without
     * a null check, so it must be non-null. Both cases log the same text.
     */
    private boolean isLegalArgument(VBTransportBaseRequest request, IVBTransportBaseListener listener) {
        if (request == null) {
            loge("sendRequest() request null");
            int code = -30000;
            IllegalArgumentException e = new IllegalArgumentException("request is null");
            VBTransportError error = new VBTransportError(code, false, "request is null", e);
            error.setErrorCodeType(VBTransportResultCode.getErrorTypeByCode(code));
            listener.onRequestFinish(error, null);
            return false;
        }
        if (TextUtils.isEmpty(request.getAddress())) {
            loge("sendRequest() request null");
            int code = -30000;
            IllegalArgumentException e = new IllegalArgumentException("request domain is empty");
            VBTransportError error = new VBTransportError(code, false, "request domain is empty", e);
            error.setErrorCodeType(VBTransportResultCode.getErrorTypeByCode(code));
            listener.onRequestFinish(error, null);
            return false;
        }
        return true;
    }

    private void loge(String msg) {
        VBTransportLog.e(VBTransportLog.TRANSPORT_MANAGER, msg);
    }

    private void logi(String msg) {
        VBTransportLog.i(VBTransportLog.TRANSPORT_MANAGER, msg);
    }

    private long sendRequest(VBTransportBaseRequest request, IVBTransportBaseListener listener) {
        if (!isLegalArgument(request, listener)) {
            // Matches the -30000 error code already passed to the listener.
            return -30000L;
        }
        // 0 means no id was set; ids the caller set earlier are kept.
        if (request.getRequestId() == 0) {
            request.setRequestId(VBTransportRequestAssistant.createRequestId());
        }
        String logTag = VBTransportRequestAssistant.getLogTag(request.getTag(), request.getRequestId());

        OkHttpClient httpClient;
        // The protocol type is recorded on the request before the client is fetched, and both
        // clients receive the request when choosing an OkHttpClient.
        if (VBTransportQuicUsabilityManager.getInstance().isSelectQuicProtocol(request)) {
            request.setProtocolType(VBTransportProtocolType.QUIC);
            httpClient = VBTransportQUICClient.getInstance().getOkHttpClient(request);
            logi(logTag + "protocol type: quic");
        } else {
            request.setProtocolType(VBTransportProtocolType.HTTP);
            httpClient = VBTransportHttpClient.getInstance().getOkHttpClient(request);
            logi(logTag + "protocol type: http");
        }

        // The task needs the task manager, the listener and the chosen client before it is
        // submitted.
        VBTransportTask task = new VBTransportTask(request, mTaskManager, listener);
        task.setOkHttpClient(httpClient);
        mTaskManager.execute(task);
        // The returned id is the key that cancel and isRunning use.
        return request.getRequestId();
    }

    public void cancel(long requestId) {
        // The long id is narrowed to int to match the task manager's keys.
        mTaskManager.cancel((int) requestId);
    }

    /**
     * Compare-and-set loop that retries when another thread changes the counter between the read
     * and the write. It wraps around: 41 gives 42, and Integer.MAX_VALUE gives 0.
     */
    public synchronized int getTransportAutoIncrementId() {
        int current = mRequestIdGenerator.get();
        int next = (current >= Integer.MAX_VALUE) ? 0 : current + 1;
        while (!mRequestIdGenerator.compareAndSet(current, next)) {
            current = mRequestIdGenerator.get();
            next = (current >= Integer.MAX_VALUE) ? 0 : current + 1;
        }
        logi("getTransportAutoIncrementId() request id:" + next);
        return next;
    }

    /**
     * An id with no task, whether unknown, cancelled or removed, gives false.
     */
    public boolean isRunning(int requestId) {
        VBTransportTask task = mTaskManager.getTask(requestId);
        if (task == null) {
            logi("isRunning() request id:" + requestId + " task not exists");
            return false;
        }
        return task.isRunning();
    }

    public boolean registerQUICReachabilityProber(String serviceName, VBTransportQuicReachabilityProber prober) {
        return VBTransportQuicUsabilityManager.getInstance().registerQUICReachabilityProber(serviceName, prober);
    }

    /**
     * Resets both the QUIC and the HTTP client holders.
     */
    public void reset() {
        VBTransportQUICClient.getInstance().reset();
        VBTransportHttpClient.getInstance().reset();
    }

    /**
     * 发送请求，返回依赖体为二进制数据
     *
     * @param request  一个经过封装的请求，用于构建最终的HTTP请求
     * @param listener 异步回调接口，用于接收请求完成的通知及结果数据
     * @return 提交成功返回请求ID，参数非法时返回 -30000
     */
    public long sendRequestWithBytes(VBTransportBytesRequest request, IVBTransportBytesListener listener) {
        return sendRequest(request, listener);
    }

    /**
     * 发送表单请求，返回依赖体为文本
     *
     * @param request  一个经过封装的请求，用于构建最终的HTTP请求
     * @param listener 异步回调接口，用于接收请求完成的通知及结果数据
     * @return 提交成功返回请求ID，参数非法时返回 -30000
     */
    public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportTextListener listener) {
        return sendRequest(request, listener);
    }

    /**
     * 发送表单请求，返回依赖体为json
     *
     * @param request 一个经过封装的请求，用于构建最终的HTTP请求
     * @param listener 异步回调接口，用于接收请求完成的通知及结果数据
     * @return 提交成功返回请求ID，参数非法时返回 -30000
     */
    public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportJsonListener listener) {
        return sendRequest(request, listener);
    }

    /**
     * 发送json请求，返回依赖体为文本
     *
     * @param request  一个经过封装的请求，用于构建最终的HTTP请求
     * @param listener 异步回调接口，用于接收请求完成的通知及结果数据
     * @return 提交成功返回请求ID，参数非法时返回 -30000
     */
    public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportTextListener listener) {
        return sendRequest(request, listener);
    }

    /**
     * 发送json请求，返回依赖体为json
     *
     * @param request  一个经过封装的请求，用于构建最终的HTTP请求
     * @param listener 异步回调接口，用于接收请求完成的通知及结果数据
     * @return 提交成功返回请求ID，参数非法时返回 -30000
     */
    public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportJsonListener listener) {
        return sendRequest(request, listener);
    }

    /**
     * 发送请求，返回依赖体为proto
     *
     * @param request  一个经过封装的请求，用于构建最终的HTTP请求
     * @param listener 异步回调接口，用于接收请求完成的通知及结果数据
     * @return 提交成功返回请求ID，参数非法时返回 -30000
     */
    public long sendRequestWithProto(VBTransportProtoRequest request, IVBTransportProtoListener listener) {
        return sendRequest(request, listener);
    }

    /**
     * Returns what the usability manager reports for removing the prober registered under this
     * name.
     */
    public boolean unregisterQUICReachabilityProber(String serviceName) {
        return VBTransportQuicUsabilityManager.getInstance().unregisterQUICReachabilityProber(serviceName);
    }

    /**
     * Private so that the holder's INSTANCE is the only object.
     */
    private VBTransportManager() {
    }

    private static class VBTransportManagerHolder {
        private static final VBTransportManager INSTANCE = new VBTransportManager();
    }

}
