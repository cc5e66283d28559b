/*
 * Base for one protobuf request type: a subclass supplies the request class, response adapter,
 * package, service and method names and the request itself, and this class sends it and reports
 * the result. The constructor registers the adapter with PBService, sendRequest sends with this
 * object as the listener and keeps the returned id, and onSuccess or onFailure store the response
 * and post a notification of every registered callback to the main thread. cancel and release drop
 * the pending id and the stored response.
 */
package com.tencent.qqlivekid.protocol;

import android.os.Handler;
import android.os.Looper;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.raft.pb.PBService;

public abstract class BasePBModel<Request extends Message, Response extends Message>
        implements IVBPBListener<Request, Response> {

    private static final String TAG = "BasePBModel";

    /**
     * Sentinel meaning no request is pending; cancel and isRunning skip PBService when the id
     * equals it.
     */
    protected final static int NO_PB_REQUEST_ID = -1;

    /**
     * Bound to the main looper, so callbacks always run on the main thread whatever thread
     * delivered the result.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    protected Response mResponse;
    protected int mRequestId = NO_PB_REQUEST_ID;
    private final ListenerMgr<IPBModelCallback<Response>> mListenerMgr;

    public BasePBModel() {
        // register the request type with the adapter used to decode its response
        PBService.add(getRequestClass(), getProtoAdapter());
        PBService.setLoginParams();
        mListenerMgr = new ListenerMgr<>();
    }

    protected abstract Class<? extends Message> getRequestClass();

    protected abstract ProtoAdapter<Response> getProtoAdapter();

    protected abstract String getMethodName();

    protected abstract String getServiceName();

    protected abstract String getPackageName();

    protected abstract Request createRequest();

    public static void releasePBModel(BasePBModel pbModel, IPBModelCallback callback) {
        if (pbModel != null) {
            pbModel.release(callback);
        }
    }

    private void sendToCaller(final BasePBModel model,
                              final int errCode, final Response response, final Throwable exception) {
        // The response is stored at once on the delivering thread, before the posted notification
        // runs.
        mResponse = response;

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IPBModelCallback<Response>>() {
                    @Override
                    public void onNotify(IPBModelCallback<Response> callback) {
                        callback.onPBModelLoadFinish(model, errCode, response, exception);
                    }
                });
            }
        });
    }

    public void cancel() {
        if (mRequestId != NO_PB_REQUEST_ID) {
            PBService.getPBService().cancel(mRequestId);
        }
        // Reset even when nothing was pending, so isRunning reports false afterwards.
        mRequestId = NO_PB_REQUEST_ID;
        mResponse = null;
    }

    /**
     * Subclasses can override this to send with a non-default configuration.
     */
    protected VBPBRequestConfig createRequestConfig() {
        return new VBPBRequestConfig();
    }

    public boolean isRunning() {
        if (mRequestId != NO_PB_REQUEST_ID) {
            return PBService.getPBService().isRunning(mRequestId);
        }
        return false;
    }

    @Override
    public void onFailure(int requestId, int errCode, Request req, Response rsp, Throwable throwable) {
        LogService.e(TAG, getClass().getSimpleName() + " onFailure"
                + ", errorCode = " + errCode
                + ", request = " + req
                + ", response = " + rsp);
        sendToCaller(this, errCode, rsp, throwable);
    }

    @Override
    public void onSuccess(int requestId, Request req, Response rsp) {
        LogService.i(TAG, getClass().getSimpleName() + " onSuccess"
                + ", request = " + req
                + ", response = " + rsp);
        // Error code 0 marks success for callbacks, as the callback contract documents.
        sendToCaller(this, 0, rsp, null);
    }

    public void register(IPBModelCallback callback) {
        mListenerMgr.register(callback);
    }

    public void release(IPBModelCallback callback) {
        // Cancelling first stops the pending request; a null callback only cancels.
        cancel();
        if (callback != null) {
            unregister(callback);
        }
    }

    public int sendRequest() {
        VBPBRequestConfig config = createRequestConfig();

        Request request = createRequest();
        String serverName = getPackageName() + "." + getServiceName();
        // For package a.b, service S and method M this gives server a.b.S and function /a.b.S/M.
        String funcName = "/" + getPackageName() + "." + getServiceName() + "/" + getMethodName();
        // Only the latest id is kept, so after a second send cancel and isRunning see only the
        // newer request.
        mRequestId = PBService.getPBService().send(request, serverName, funcName, config, this);
        return mRequestId;
    }

    public void unregister(IPBModelCallback callback) {
        mListenerMgr.unregister(callback);
    }

    public interface IPBModelCallback<Response> {

        /**
         * 请求完成返回
         *
         * @param model 模型
         * @param errCode 错误码 0：成功 其他：失败
         * @param rsp 返回内容
         * @param throwable 错误
         */
        void onPBModelLoadFinish(BasePBModel model, int errCode, Response rsp, Throwable throwable);
    }

}
