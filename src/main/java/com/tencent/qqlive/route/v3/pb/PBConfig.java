/*
 * Process-wide static configuration and dispatch point for the protobuf route layer. Network
 * sends, cancellation, request-head creation and finish notices are forwarded to
 * realNetworkExecutor, which setConfigCallback installs. Every forward except getPbRequestHead
 * does nothing while it is null. The class also keeps the release and debug server addresses, the
 * task executor, debug flags, a weakly held user-status listener set and one weakly held
 * auto-retry listener. Apart from the listener queue, the fields are plain statics with no
 * locking.
 */
package com.tencent.qqlive.route.v3.pb;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.route.IPbUserStatusInfoListener;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.v3.support.IConfigCallback;
import com.tencent.qqlive.route.v3.support.INetRequestCallback;
import com.tencent.qqlive.route.v3.support.IPbAutoRetryStrategyListener;
import com.tencent.qqlive.route.v3.support.IProtocolConfigBundle;
import com.tencent.qqlive.route.v3.support.NetworkTaskStatInfo;
import com.tencent.qqlive.route.v3.support.PbAutoRetryRequestParams;
import com.tencent.qqlive.route.v3.support.PbAutoRetryStrategy;
import com.tencent.qqlive.route.v3.support.ServerInfo;
import com.tencent.qqlive.route.v3.support.debug.IDebugStubCallback;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

public class PBConfig {
    private static final String TAG = "PBConfig_debug";

    /**
     * While this is null, getChannelMode reports QMF_PB.
     */
    static IProtocolConfigBundle iProtocolConfigBundle;
    private static ExecutorService netWorkTaskExecutor;
    private static boolean isDebuggable;
    private static IDebugStubCallback iDebugStubCallback;

    /**
     * Defaults are copied from RouteConfig at class initialisation; setReleaseServerAddress can
     * replace them later.
     */
    private static String releaseDomain = RouteConfig.sServerDomain;
    private static String releaseIP = RouteConfig.sServerFixedIP;
    /**
     * setReleaseServerAddress updates this object in place, so code holding this reference sees
     * the new ip and host.
     */
    public static ServerInfo releaseServerInfo = new ServerInfo(releaseIP,releaseDomain);

    private static ServerInfo debugServerInfo;
    /**
     * Package code reads this through isServerEnableBlackList; only setReleaseServerAddress
     * changes it, and the two-argument form always sets it back to true.
     */
    private static boolean isServerEnableBlackList = true; // 默认 true，开启黑名单
    private static boolean isEnableDualStackCheck = true; // 默认开启

    public static IConfigCallback.INetworkConfig realNetworkExecutor;


    /**
     *  设置应用上下文，非Application时使用其ApplicationContext
     * @param context mApplicationContext
     */
    public static void setContext(Context context){
        // Null is ignored; any non-Application context is swapped for its application context
        // before being passed on.
        if (null == context) return;
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        AppNetworkUtils.setAppContext(context);
    }

    public static void setConfigCallback(IConfigCallback.INetworkConfig callback){
        realNetworkExecutor = callback;
    }

    /**
     * With no executor installed, the request is dropped and callback is not called from here.
     */
    public static void sendRequest(int reqId, TaskAddress taskAddress, Map<String, String> headers, byte[] httpPostBodyData, INetRequestCallback callback){
        Log.d(TAG, "[sendRequest][pb] http/https reqId: " + reqId + ", address: " + taskAddress.toString()
                + ", httpBody len: " + (httpPostBodyData != null ? httpPostBodyData.length : 0));
        if(null != realNetworkExecutor){
            realNetworkExecutor.sendRequest(reqId, taskAddress, headers, httpPostBodyData, callback);
        }
    }

    /**
     * Same as the other overload, but passes the chosen NetWorkType through as well.
     */
    public static void sendRequest(int reqId, TaskAddress taskAddress, NetWorkType netWorkType, Map<String, String> headers, byte[] httpPostBodyData, INetRequestCallback callback){
        Log.d(TAG, "[sendRequest][pb] http/https reqId: " + reqId + ", address: " + taskAddress.toString()
                + ", httpBody len: " + (httpPostBodyData != null ? httpPostBodyData.length : 0));
        if(null != realNetworkExecutor){
            realNetworkExecutor.sendRequest(reqId, taskAddress, netWorkType, headers, httpPostBodyData, callback);
        }
    }

    public static Serializable getPbRequestHead(){
        // Unlike the other forwards, this has no null check, so setConfigCallback must run first
        // or this throws NullPointerException.
        return realNetworkExecutor.createRequestHead();
    }

    public static void cancelRequest(Object requestToken){
        if (null != realNetworkExecutor) {
            realNetworkExecutor.cancelRequest(requestToken);
        }
    }

    public static ExecutorService getExecutorService() {
        // Takes RouteConfig's executor lazily on first use; if that returns null, later calls ask
        // again.
        if (null == netWorkTaskExecutor) {
            netWorkTaskExecutor = RouteConfig.getExecutorService();
        }
        return netWorkTaskExecutor;
    }

    public static void setExecutorService(ExecutorService executorService) {
        // Null is ignored, so an installed executor cannot be cleared back to the RouteConfig
        // default.
        if (null != executorService) {
            netWorkTaskExecutor = executorService;
        }
    }

    public static boolean isDebuggable() {
        return isDebuggable;
    }

    public static void setDebuggable(boolean debuggable) {
        isDebuggable = debuggable;
    }

    public static boolean isNeedDebugStubCallback() {
        // Stubs apply only when debugging is on and a callback is set; either one alone is not
        // enough.
        return isDebuggable && (iDebugStubCallback != null);
    }

    public static IProtocolConfigBundle.PB_CHANNEL_MODE getChannelMode() {
        if (null != iProtocolConfigBundle) {
            return iProtocolConfigBundle.pb_channel_mode;
        }
        return IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB;
    }

    public static IDebugStubCallback getIDebugStubCallback() {
        return iDebugStubCallback;
    }

    public static void setIDebugStubCallback(IDebugStubCallback iDebugStubCallback) {
        PBConfig.iDebugStubCallback = iDebugStubCallback;
    }

    public static String getReleaseDomain() {
        return releaseDomain;
    }

    public static String getReleaseIP() {
        return releaseIP;
    }

    public static ServerInfo getDebugServerAddress() {
        return debugServerInfo;
    }

    public static void setReleaseServerAddress(String setIP, String setDomain){
        setReleaseServerAddress(setIP, setDomain,true);
    }

    public static void setReleaseServerAddress(String setIP, String setDomain,boolean isServerEnableBlackList){
        // Null or empty arguments keep the current value, so the IP and the domain can each be
        // changed alone.
        if(!TextUtils.isEmpty(setDomain))
            releaseDomain = setDomain;

        if(!TextUtils.isEmpty(setIP))
            releaseIP = setIP;

        Log.i(TAG,"[setReleaseServerAddress] set ip and domain succ new release ip|domain|isServerEnableBlackList: "
                        + releaseIP + "|" + releaseDomain + "|" + PBConfig.isServerEnableBlackList);
        releaseServerInfo.ip = releaseIP;
        releaseServerInfo.host = releaseDomain;
        PBConfig.isServerEnableBlackList = isServerEnableBlackList;
    }

    public static void setDebugServerAddress(String ip, String domain){
        Log.i(TAG,"[setDebugServerAddress] set debug ip|domain: " + ip+ "|"+ domain);
        // Replaces any earlier debug server, passing 0 as the middle constructor argument.
        debugServerInfo = new ServerInfo(ip,0,domain);
    }

    public static void setDebugServerAddress(ServerInfo serverInfo){
        Log.i(TAG,"[setDebugServerAddress] serverInfo " + (serverInfo != null ? serverInfo.toString() : "null"));
        debugServerInfo = serverInfo;
    }

    // 是否开启服务器黑名单
    static boolean isServerEnableBlackList() {
        // 默认开启黑名单
        return isServerEnableBlackList;
    }

    public  static boolean isEnableDualStackCheck() {
        return isEnableDualStackCheck;
    }

    public  static void setEnableDualStackCheck(boolean enableDualStackCheck) {
        isEnableDualStackCheck = enableDualStackCheck;
    }


    /**
     * An empty value means not yet initialised; initDebugUniqueIdPrefix fills it once.
     */
    private static String debugUniqueIdPrefix = "";

    // 只初始化一次前缀
    public static String initDebugUniqueIdPrefix(String service) {
        // Only the first call sets the prefix. Later calls return it unchanged whatever service
        // they pass, and an empty service gives "default@<millis>@".
        if (TextUtils.isEmpty(debugUniqueIdPrefix)) {
            if (TextUtils.isEmpty(service)) {
                debugUniqueIdPrefix = "default" + "@" + System.currentTimeMillis() + "@" ;
            } else {
                debugUniqueIdPrefix = service + "@" + System.currentTimeMillis() + "@";
            }
            Log.i(TAG, "debugUniqueIdPrefix: " + debugUniqueIdPrefix);
        }
        return debugUniqueIdPrefix;
    }

    public static String getIDebugUniqueId(int taskId) {
        StringBuilder sb = new StringBuilder();
        Log.d(TAG, "getIDebugUniqueId: " + sb.append(debugUniqueIdPrefix).append(taskId).toString());
        // Before initialisation the prefix is empty and the id is just the task number; with
        // prefix "svc@123@" and taskId 7 the id is "svc@123@7".
        return debugUniqueIdPrefix + taskId;
    }

    /*==============================================DualRoute begin=========================================================*/
    public static ConcurrentLinkedQueue<WeakReference<IPbUserStatusInfoListener>> sPbUserStatusInfoListeners = new ConcurrentLinkedQueue<WeakReference<IPbUserStatusInfoListener>>();

    /**
     * The queue holds listeners weakly, so callers must keep their own strong reference. Entries
     * whose referent was collected are not purged here.
     */
    public static void registerPbUserStatusInfoListener(IPbUserStatusInfoListener listener) {
        if (null == sPbUserStatusInfoListeners || null == listener) return;
        // The lock makes the duplicate scan and the add a single step with respect to other
        // register and unregister calls, which the concurrent queue alone does not.
        synchronized (sPbUserStatusInfoListeners) {
            boolean isHas = false;
            // Comparison is by identity; a collected entry yields null and never matches.
            for (WeakReference<IPbUserStatusInfoListener> wListener : sPbUserStatusInfoListeners) {
                IPbUserStatusInfoListener uListener = wListener.get();
                if (uListener == listener) {
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                sPbUserStatusInfoListeners.add(new WeakReference<IPbUserStatusInfoListener>(listener));
            }
        }
    }

    public static void unregisterPbUserStatusInfoListener(IPbUserStatusInfoListener listener) {
        if (null == listener || null == sPbUserStatusInfoListeners) return;

        synchronized (sPbUserStatusInfoListeners) {
            Iterator<WeakReference<IPbUserStatusInfoListener>> it = sPbUserStatusInfoListeners.iterator();
            // Removes only the first entry holding this exact instance, then returns.
            while (it.hasNext()) {
                IPbUserStatusInfoListener uListener = it.next().get();
                if (uListener ==  listener) {
                    it.remove();
                    return;
                }
            }
        }
    }

    /**
     * Only requestId, resultCode and reqKey are forwarded, with null for the last two arguments;
     * -1 is returned when no executor is installed.
     */
    static int onNetworkRequestFinish(int requestId, int resultCode, String reqKey, int reqSeq, NetworkTaskStatInfo taskStatInfo) {
        if(null != realNetworkExecutor){
            return realNetworkExecutor.onNetworkRequestFinish(requestId, resultCode, reqKey, null, null);
        }
        return -1;
    }

    static void onDualStackDecideFinish(int decideRet, DualDecideResultInfo resultInfo) {
        if(null != realNetworkExecutor){
            realNetworkExecutor.onDualStackDecideFinish(decideRet,resultInfo);
        }
    }
    /*==============================================DualRoute end=========================================================*/

    /*==============================================AutoRetry begin=========================================================*/
    public static WeakReference<IPbAutoRetryStrategyListener> sPbAutoRetryListener = null;

    /**
     * Holds at most one listener, weakly, and each call replaces the previous one; null clears it.
     */
    public static void setPbAutoRetryListener(IPbAutoRetryStrategyListener listener) {
        if (null == listener) {
            sPbAutoRetryListener = null;
        } else {
            sPbAutoRetryListener = new WeakReference<IPbAutoRetryStrategyListener>(listener);
        }
    }

    /**
     * Returns the listener's strategy, or null when no listener was set or it has been collected;
     * callers must treat null as no strategy.
     */
    public static PbAutoRetryStrategy notifyPbAutoRetryListenerFail(PbAutoRetryRequestParams params) {
        if (null != sPbAutoRetryListener) {
            IPbAutoRetryStrategyListener listener = sPbAutoRetryListener.get();
            if (null != listener) {
                return listener.onRequestFail(params);
            }
        }
        return null;
    }

    public static void notifyPbAutoRetryListenerSuc(String cmdId, String key, String reqSeq) {
        if (null != sPbAutoRetryListener) {
            IPbAutoRetryStrategyListener listener = sPbAutoRetryListener.get();
            if (null != listener) {
                // Success is reported with a fresh params object whose boolean is false and whose
                // three numeric values are 0.
                listener.onRequestSuc(new PbAutoRetryRequestParams(cmdId, key, reqSeq, false, 0, 0, 0));
            }
        }
    }

    /*==============================================AutoRetry end=========================================================*/
}
