/*
 * Singleton entry point that turns a Wire protobuf request plus a listener into a VBPBTask run by
 * one shared VBPBTaskManager. The main send overloads reject a null request through checkRequest
 * and derive a log tag. They pick a package implementation from the config's data type and return
 * whatever id the task manager's execute yields. Shorter overloads funnel into those with null
 * command ids and null config. sendAutoRetry instead takes a caller-supplied id, package and retry
 * flag and hands the task to executeRetry. cancel and isRunning look tasks up by id in the same
 * task manager.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBaseListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;

import java.lang.ref.WeakReference;
import java.util.Map;

public class VBPBSender {

    /**
     * The one task manager behind send, sendAutoRetry, cancel and isRunning, so ids returned by
     * send are the ones those lookups accept.
     */
    private VBPBTaskManager mVBPBTaskManager;

    private VBPBSender() {
        mVBPBTaskManager = new VBPBTaskManager();
    }

    public static VBPBSender getInstance() {
        return PBSenderHolder.sInstance;
    }

    private static class PBSenderHolder {
        private static VBPBSender sInstance = new VBPBSender();
    }

    /**
     * Returns true only for a null request, after reporting the failure to the listener with error
     * code -1000 and request id -1. The extend-listener type is checked first, so a listener
     * implementing both interfaces gets only the extend callback. A listener of neither type, or a
     * null listener, gets no callback but true is still returned.
     */
    private <R extends Message, T extends Message> boolean checkRequest(R request, IVBPBBaseListener<R, T> iListener) {
        WeakReference<IVBPBBaseListener<R, T>> listenerRef = new WeakReference<IVBPBBaseListener<R, T>>(iListener);
        if (request == null) {
            IVBPBBaseListener listener = listenerRef.get();
            if (listener instanceof IVBPBExtendListener) {
                IVBPBExtendListener extendListener = (IVBPBExtendListener) listener;
                IllegalArgumentException throwable = new IllegalArgumentException("request can not be null");
                VBPBResponse<T> response = new VBPBResponse<T>();
                response.setErrorCode(-1000);
                response.setThrowable(throwable);
                VBPBRequest<R> requestInfo = new VBPBRequest<R>();
                requestInfo.setRequestId(-1);
                extendListener.onFailure(requestInfo, response);
            } else if (listener instanceof IVBPBListener) {
                IVBPBListener vbpbListener = (IVBPBListener) listener;
                IllegalArgumentException throwable = new IllegalArgumentException("request can not be null");
                // The plain listener gets -1 as the request id and -1000 as the error code,
                // matching the extend path.
                vbpbListener.onFailure(-1, -1000, null, null, throwable);
            }
            return true;
        }
        return false;
    }

    private void logi(String msg) {
        VBPBLog.i("NXNetwork_PB_Sender", msg);
    }

    /**
     * Delegates by id to the shared task manager.
     */
    public void cancel(int requestId) {
        mVBPBTaskManager.cancel(requestId);
    }

    /**
     * 获取请求对应的服务命令字。
     */
    public <R extends Message> String getRequestFunc(R request, String loggerTag) {
        return VBPBServiceInterfaceInfoManager.getServiceCmd(request, loggerTag);
    }

    public boolean isRunning(int requestId) {
        VBPBTask task = mVBPBTaskManager.getTask(requestId);
        // An id the task manager no longer or never knew is reported as not running and logged.
        if (task == null) {
            logi("isRunning() request id:" + requestId + " task not exists");
            return false;
        }
        return task.isRunning();
    }

    public boolean registInterceptor(IVBPBPackageInterceptor iInterceptor) {
        return VBPBPackageInterceptorManager.getInstance().registInterceptor(iInterceptor);
    }

    /**
     * Chain: this passes a null map, which goes to the deprecated five-argument overload and then
     * to send with null cmdId, pbCmdId and config.
     */
    public <R extends Message, T extends Message> int send(R request, IVBPBListener<R, T> listener) {
        return send(request, listener, null);
    }

    /**
     * 自动重试.
     *
     * @param requestId       请求id
     * @param request         请求包体
     * @param cmdId           请求命令字
     * @param pbCmdId         请求PB命令字
     * @param config          传输层配置
     * @param listener        监听
     * @param pbPackage       打包器
     * @param autoRetryFlag   自动重试标记，只接受1或2
     * @param <R>             请求Message类型
     * @param <T>             响应Message类型
     * @return 是否执行成功
     */
    public <R extends Message, T extends Message> boolean sendAutoRetry(int requestId, R request, String cmdId, String pbCmdId,
                                                                          VBPBRequestConfig config, IVBPBListener<R, T> listener, IVBPBPackage<R, T> pbPackage, int autoRetryFlag) {
        // A null request is rejected first and notifies the listener; a flag other than 1 or 2
        // returns false with no callback.
        if (checkRequest(request, listener)) return false;
        if (autoRetryFlag != 1 && autoRetryFlag != 2) {
            return false;
        }
        // Unlike send, the caller supplies pbPackage, and the caller's requestId is set on the
        // task before it is queued.
        VBPBTask<R, T> task = new VBPBTask<>(request, cmdId, pbCmdId, config, pbPackage, VBPBNetwork.sNetworkImpl,
                listener, mVBPBTaskManager);
        task.setRequestId(requestId);
        task.setAutoRetryFlag(autoRetryFlag);
        // executeRetry is given the task and true is returned regardless of what happens after
        // hand-off.
        mVBPBTaskManager.executeRetry(task);
        return true;
    }

    /**
     * 请求.
     *
     * @param request  请求包体
     * @param cmdId    请求命令字
     * @param pbCmdId  请求PB命令字
     * @param config   传输层配置
     * @param listener 监听
     * @param <R>      请求Message类型
     * @param <T>      响应Message类型
     * @return requestId 通过requestId可以取消该次请求
     */
    public <R extends Message, T extends Message> int send(R request, String cmdId, String pbCmdId,
                                                                 VBPBRequestConfig config, IVBPBListener<R, T> listener) {
        if (checkRequest(request, listener)) {
            // -1 is also the request id given to the listener by checkRequest, so callers see the
            // same id for a rejected request.
            return -1;
        }

        String requestTag = VBPBServiceInterfaceInfoManager.getLogTag(request);

        // A null config falls back to VBPBDataType.DEF. domainUrl is used only in the log line;
        // for example, domain "host" and url "path" give "host/path".
        VBPBDataType dataType = (config != null) ? config.getPBDataType() : VBPBDataType.DEF;
        String domainUrl = (config != null) ? (config.getDomain() + "/" + config.getUrl()) : "";
        logi("send requestTag:" + requestTag + ",dataType:" + dataType.name() + ",domainUrl:" + domainUrl);
        // The package implementation is chosen from the request's log tag and the data type
        // resolved above.
        IVBPBPackage<R, T> pbPackage = VBPBPackageImplFactory.create(requestTag, dataType);
        VBPBTask<R, T> task = new VBPBTask<R, T>(request, cmdId, pbCmdId, config, pbPackage, VBPBNetwork.sNetworkImpl,
                listener, mVBPBTaskManager);
        return mVBPBTaskManager.execute(task);
    }

    //兼容扩展监听器
    public <R extends Message, T extends Message> int send(R request, String cmdId, String pbCmdId,
                                                                 VBPBRequestConfig config, IVBPBExtendListener<R, T> iListener) {
        // Same steps as the IVBPBListener overload; only the listener type passed to VBPBTask
        // differs.
        if (checkRequest(request, iListener)) {
            return -1;
        }

        String requestTag = VBPBServiceInterfaceInfoManager.getLogTag(request);

        VBPBDataType dataType = (config != null) ? config.getPBDataType() : VBPBDataType.DEF;
        String domainUrl = (config != null) ? (config.getDomain() + "/" + config.getUrl()) : "";
        logi("send requestTag:" + requestTag + ",dataType:" + dataType.name() + ",domainUrl:" + domainUrl);
        IVBPBPackage<R, T> pbPackage = VBPBPackageImplFactory.create(requestTag, dataType);
        VBPBTask<R, T> task =
                new VBPBTask<R, T>(request, cmdId, pbCmdId, config, pbPackage, VBPBNetwork.sNetworkImpl, iListener,
                        mVBPBTaskManager);
        return mVBPBTaskManager.execute(task);
    }

    public boolean unregistInterceptor(IVBPBPackageInterceptor iInterceptor) {
        return VBPBPackageInterceptorManager.getInstance().unregistInterceptor(iInterceptor);
    }

    //兼容扩展监听器
    public <R extends Message, T extends Message> int send(R request, IVBPBExtendListener<R,T> listener){
        // Goes through the additionMap overload with a null map and ends at send with null ids and
        // config.
        return send(request, listener, null);
    }

    //兼容扩展监听器
    public <R extends Message, T extends Message> int send(R request, IVBPBExtendListener<R, T> iListener, Map<String,Object> additionMap) {
        // With nulls for both ids, this resolves to the deprecated extend-listener overload below,
        // which drops additionMap.
        return send(request, null, null, iListener, additionMap);
    }

    public <R extends Message, T extends Message> int send(R request, IVBPBListener<R, T> listener, Map<String,Object> additionMap) {
        // Resolves to the deprecated IVBPBListener overload, so additionMap is dropped there as
        // well.
        return send(request, null, null, listener, additionMap);
    }

    //兼容扩展监听器
    @Deprecated
    public <R extends Message, T extends Message> int send(R request, String uniqueCmdId, String cmdId,
                                                                       IVBPBExtendListener<R, T> iListener, Map<String, Object> additionMap) {
        // additionMap is ignored; uniqueCmdId becomes cmdId, cmdId becomes pbCmdId, and config is
        // null.
        return send(request, uniqueCmdId, cmdId, null, iListener);
    }

    /**
     * Same mapping as the extend variant above: additionMap is ignored and config is null.
     */
    @Deprecated
    public <R extends Message, T extends Message> int send(R request, String uniqueCmdId, String cmdId,
                                                           IVBPBListener<R, T> listener, Map<String, Object> additionMap) {
        return send(request, uniqueCmdId, cmdId, null, listener);
    }

    //兼容扩展监听器
    public <R extends Message, T extends Message> boolean sendAutoRetry(int requestId, R request, String cmdId, String pbCmdId,
                                                                        VBPBRequestConfig config, IVBPBExtendListener<R, T> iExtendListener, IVBPBPackage<R, T> pbPackage, int autoRetryFlag){
        // Mirrors the IVBPBListener sendAutoRetry: a null request or a flag other than 1 or 2
        // returns false, otherwise the task keeps the caller's id and goes to executeRetry.
        if(checkRequest(request, iExtendListener)) return false;
        if(autoRetryFlag != 1 && autoRetryFlag != 2){
            return false;
        }
        VBPBTask<R, T> task = new VBPBTask<>(request, cmdId, pbCmdId, config, pbPackage, VBPBNetwork.sNetworkImpl,
                iExtendListener, mVBPBTaskManager);
        task.setRequestId(requestId);
        task.setAutoRetryFlag(autoRetryFlag);
        mVBPBTaskManager.executeRetry(task);
        return true;
    }

}
