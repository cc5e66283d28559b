/*
 * Base for proxies that send one request per call and turn the network callbacks into listener
 * events. sendData resolves a host from the speech-recognition config for the action, lets
 * subclasses add host parameters, and hands the buffer to CommManager with a fresh callback. It
 * records the returned job id in a pool. The callback passes response bytes to the subclass's
 * handleResponse and removes the job id when the request ends. It then reports to the listener:
 * networkError on failure, or transactionFinished or transactionError depending on isSuccess.
 * Status, error fields and actionId are shared proxy state that each sendData overwrites.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

import java.util.Vector;

public abstract class AbstractServerProxy implements IServerProxyConstants {

    protected CommManager commManager;

    protected String actionId;

    protected IServerProxyListener listener;

    /**
     * Lock object that guards every add to and removal from jobPool.
     */
    private Object jobMutex = new Object();

    /**
     * Ids of jobs in flight. An id is added after sending and removed in networkError or
     * networkFinished.
     */
    private Vector jobPool = new Vector();

    protected int status;

    /**
     * Starts true. networkFinished reports transactionFinished while it is true, and
     * transactionError otherwise.
     */
    protected boolean isSuccess = true;

    protected String errCode = "";

    protected String errMsg = "";

    protected ServerProxyCommCallback serverProxyCommCallback;


    public AbstractServerProxy(CommManager commManager, IServerProxyListener listener) {
        this.commManager = commManager;
        this.listener = listener;
        this.serverProxyCommCallback = new ServerProxyCommCallback();
    }

    /**
     * Hook that runs at the end of networkFinished. It does nothing here.
     */
    protected void clearLastRequest() {
    }

    protected abstract void handleResponse(String actionId, byte[] buffer);

    /**
     * Only "dsrAuth" and "dsr" fill the host; any other action returns an empty Host. A configured
     * value containing "://" is used as the full URL, and any other value is treated as a bare
     * host with the https protocol. A null actionId throws NullPointerException on equals.
     */
    private Host getHostByAction(String actionId) {
        Host host = new Host();
        if (actionId.equals("dsrAuth")) {
            String url = QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdTokenUrl;
            if (url.contains("://")) {
                host.url = url;
            } else {
                host.host = url;
                host.protocol = "https";
            }
        } else if (actionId.equals("dsr")) {
            String url = QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdRecognizeUrl;
            if (url.contains("://")) {
                host.url = url;
            } else {
                host.host = url;
                host.protocol = "https";
            }
        }
        return host;
    }

    /**
     * Subclass hook, called after the host is resolved and before the request is sent. It does
     * nothing here.
     */
    protected void addHostParams(String actionId, Host host) {
    }

    protected void addJobToList(String jobId) {
        synchronized (this.jobMutex) {
            this.jobPool.addElement(jobId);
        }
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getRequestAction() {
        return actionId;
    }

    public int getStatus() {
        return status;
    }

    protected void removeJobFromList(String jobId) {
        synchronized (this.jobMutex) {
            this.jobPool.removeElement(jobId);
        }
    }

    /**
     * Puts status back to -1, the same value sendData sets before each request, and empties both
     * error strings.
     */
    public void reset() {
        status = -1;
        errCode = "";
        errMsg = "";
    }

    protected String sendData(ICommCallback.MODE mode, byte[] buffer, String actionId) {
        // Defaults to 3 retries and a 3000 ms timeout, which RequestJob uses as both its connect
        // and its read timeout.
        return sendData(mode, buffer, actionId, 3, 3000);
    }

    public void setErrorCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errMsg = errorMsg;
    }

    /**
     * Status and error fields are cleared first, so they only describe the latest request.
     * Each request gets its own callback, which keeps the request's action, so a later send
     * does not change what an earlier response reports.
     */
    protected String sendData(ICommCallback.MODE mode, byte[] buffer, String actionId, int retryTime, int timeout) {
        // Must be assigned before the callback below is created, because the callback's field
        // initializer copies actionId at construction.
        this.actionId = actionId;
        errMsg = "";
        errCode = "";
        status = -1;
        Host host = getHostByAction(actionId);
        addHostParams(actionId, host);
        serverProxyCommCallback = new ServerProxyCommCallback();
        // The returned id is the action, an underscore and the current milliseconds.
        String jobId = commManager.sendData(this.actionId, host, mode, buffer, retryTime, timeout, null, null, serverProxyCommCallback, null);
        addJobToList(jobId);
        return jobId;
    }

    /**
     * Not static, so it reads and writes the owning proxy's fields and calls its listener.
     */
    public class ServerProxyCommCallback implements ICommCallback {
        // The proxy's action when this callback was made, the action of the request it goes with.
        private final String requestAction = actionId;

        @Override
        public void handleChild(CommResponse commResponse) {
            // The response is parsed, and reported to the listener, under its own request's action.
            actionId = requestAction;
            handleResponse(actionId, commResponse.responseData);
        }

        @Override
        public boolean isAllowNetworkRequest(CommResponse commResponse) {
            // Never blocks a request.
            return true;
        }

        @Override
        public void networkError(CommResponse commResponse) {
            // Restores this request's action so the listener's getRequestAction reports it even if
            // another send happened meanwhile.
            actionId = requestAction;
            removeJobFromList(commResponse.jobId);
            listener.networkError(AbstractServerProxy.this, commResponse.status, commResponse.jobId);
        }

        @Override
        public void networkFinished(CommResponse commResponse) {
            removeJobFromList(commResponse.jobId);
            if (isSuccess) {
                listener.transactionFinished(AbstractServerProxy.this, commResponse.jobId);
            } else {
                listener.transactionError(AbstractServerProxy.this);
            }
            clearLastRequest();
        }

        @Override
        public void updateProgress(CommResponse commResponse) {
        }
    }
}
