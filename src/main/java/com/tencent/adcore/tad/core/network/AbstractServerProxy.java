package com.tencent.adcore.tad.core.network;

import com.tencent.qqlive.qadcore.tad.core.network.Host;

import com.tencent.adcore.service.AdCoreConfig;

import java.util.Vector;

/**
 * 网络通信抽象类
 *
 */
public abstract class AbstractServerProxy implements IServerProxyConstants {

    // 网络通信接口
    protected CommManager commManager = null;

    // 网络通信消息接收接口
    protected IServerProxyListener listener;

    // 网络通信消息接收接口
    protected ServerProxyCommCallback serverProxyCommCallback;

    // 互斥资源
    private Object jobMutex = new Object();

    // 待处理消息队列
    private Vector jobPool = new Vector();

    // 标记请求交易是否成功执行
    protected boolean isSuccess = true;

    // 错误码
    protected String errCode = "";

    // 错误信息
    protected String errMsg = "";

    // 请求行为标记
    protected String actionId;

    // 标记请求状态
    protected int status;

    /**
     * The callback made here is replaced by sendData, which gives each request its own, so a job
     * reports back under the action it was sent with.
     */
    public AbstractServerProxy(CommManager commManager, IServerProxyListener listener) {
        this.commManager = commManager;
        this.listener = listener;
        this.serverProxyCommCallback = new ServerProxyCommCallback();
    }

    /**
     * 处理网络交易消息回调
     *
     */
    public class ServerProxyCommCallback implements ICommCallback {

        // The proxy's action when this callback was made, the action of the request it goes with.
        private final String requestAction = actionId;

        public ServerProxyCommCallback() {
        }

        public boolean isAllowNetworkRequest(CommResponse commResponse) {
            return true;
        }

        public void handleChild(CommResponse commResponse) {

            // The response is parsed, and reported to the listener, under its own request's action.
            // This runs on the pool thread before networkFinished is delivered.
            actionId = requestAction;
            handleResponse(actionId, commResponse.responseData);
        }

        public void updateProgress(CommResponse commResponse) {
        }

        public void networkError(CommResponse commResponse) {
            actionId = requestAction;

            // The job leaves the pending pool before the listener hears about the failure.
            removeJobFromList(commResponse.jobId);

            listener.networkError(AbstractServerProxy.this, commResponse.status, commResponse.jobId);
        }

        public void networkFinished(CommResponse commResponse) {

            // Removal comes first, so the listener never sees this job as pending.
            // clearLastRequest runs only after the listener returns.
            removeJobFromList(commResponse.jobId);

            // isSuccess starts true. A subclass can clear it while parsing in handleResponse,
            // which turns an HTTP 200 into transactionError.
            if (isSuccess) {
                listener.transactionFinished(AbstractServerProxy.this, commResponse.jobId);
            } else {
                listener.transactionError(AbstractServerProxy.this);
            }

            clearLastRequest();
        }
    }

    public void reset() {
        // -1 means no request result yet. sendData resets the same fields.
        status = -1;
        errCode = "";
        errMsg = "";
    }

    /**
     * 获得Proxy交易错误信息
     *
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 获得Proxy交易错误码
     *
     */
    public String getErrCode() {
        return errCode;
    }

    public void setErrorMsg(String msg) {
        errMsg = msg;
    }

    public void setErrorCode(String code) {
        errCode = code;
    }

    /**
     * 获取Proxy状态
     *
     */
    public int getStatus() {
        return status;
    }

    /**
     * Action for sending data
     */
    public String getRequestAction() {
        return actionId;
    }

    /**
     * 清除请求交易
     *
     */
    protected void clearLastRequest() {

    }

    /**
     * 网络请求
     *
     * @param method     请求方式
     * @param data       请求数据
     * @param action     请求行为
     */
    protected String sendData(ICommCallback.MODE method, byte[] data, String action) {
        // Defaults are 3 retries and a 3000 ms timeout.
        return sendData(method, data, action, 3, 3000);
    }

    /**
     * 网络请求
     *
     * @param method     请求方式
     * @param data       请求数据
     * @param action     请求行为
     * @param timeout    超时时间
     */
    protected String sendData(ICommCallback.MODE method, byte[] data, String action, int retry, int timeout) {

        // The action and a cleared error state are stored before the job is queued; its callback
        // keeps this action.
        actionId = action;
        errMsg = "";
        errCode = "";
        status = -1;

        // Only the two DSR actions get an address here. Any other action gets an empty Host that a
        // subclass can fill in addHostParams.
        Host host = getHostByAction(actionId);
        addHostParams(actionId, host);

        // Only queues the job and returns its id. The request and its callbacks run on a pool
        // thread.
        serverProxyCommCallback = new ServerProxyCommCallback();
        String jobId = commManager.sendData(
                actionId,
                host,
                method,
                data,
                retry,
                timeout,
                null,
                null,
                serverProxyCommCallback,
                null
        );

        addJobToList(jobId);
        return jobId;
    }

    protected void addHostParams(String actionId, Host host) {

    }

    private Host getHostByAction(String action) {

        Host host = new Host();

        // action must not be null, because equals is called on it.
        if (action.equals(ACT_DSR_AUTH)) {

            String dsrAuthUrl = AdCoreConfig.getInstance().getDsrAuthUrl();

            if (dsrAuthUrl.indexOf("://") > -1) {
                host.url = dsrAuthUrl;
            } else {
                host.host = dsrAuthUrl;
                host.protocol = "https";
            }

        } else if (action.equals(ACT_DSR)) {

            String dsrUrl = AdCoreConfig.getInstance().getDsrUrl();
            // Same rule as the auth URL.
            if (dsrUrl.indexOf("://") > -1) {
                host.url = dsrUrl;
            } else {
                host.host = dsrUrl;
                host.protocol = "https";
            }
        }

        return host;
    }

    protected void addJobToList(String jobId) {
        // The pool is touched by the caller thread and by pool threads, so both add and remove
        // lock on jobMutex.
        synchronized (jobMutex) {
            jobPool.addElement(jobId);
        }
    }

    protected void removeJobFromList(String jobId) {
        synchronized (jobMutex) {
            jobPool.removeElement(jobId);
        }
    }

    /**
     * 处理网络通信返回消息接口
     *
     * @param action       请求行为
     * @param responseData 返回数据流
     */
    abstract protected void handleResponse(String action, byte[] responseData);
}
