package com.tencent.qqlive.route;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.SafeInfo;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Static configuration shared by the whole route package. Every method that forwards to
 * ConfigCallback does nothing, or returns a fixed default, while no callback is set.
 */
public class RouteConfig {
    public static String sServerDomain = "gateway.example";
    public static String sServerFixedIP = "203.0.113.10";
    /** 服务器地址是否启用黑名单机制，默认启用 */
    private static boolean sServerEnableBlackList = true;
    private static ServerInfo sDebugServerInfo = null;
    /** 是否启用双栈检测能力，默认启用 */
    private static boolean sEnableDualStackCheck = true;
    private static ConfigCallback sConfigCallback;
    private static ExecutorService sExecutorService;
    private static boolean sDebuggable;
    private static int sAppVerCode;
    private static int sQmfAppId = 10012;
    private static byte sQmfPlatform = 1;

    /**
     * A null or empty domain or IP keeps the current value, but the blacklist flag is always
     * overwritten.
     */
    public static void setDefaultServerAddress(String domain, String fixedIP, boolean enableBlockList) {
        if(!TextUtils.isEmpty(domain)) {
            sServerDomain = domain;
        }
        if(!TextUtils.isEmpty(fixedIP)) {
            sServerFixedIP = fixedIP;
        }
        sServerEnableBlackList = enableBlockList;
    }

    /**
     * Debug用，设置调试的服务端地址<br/>
     * 传入 null 或空白字符串时清除调试地址
     *
     * @param server 调试服务端地址
     */
    public static void setDebugServerAddress(String server) {
        // A whitespace-only string is treated like null, so it clears the debug server rather than
        // storing a blank address.
        if (server != null && server.trim().length() == 0) {
            server = null;
        }
        if (server == null) {
            sDebugServerInfo = null;
        } else {
            sDebugServerInfo = new ServerInfo(server, 0, null);
        }
    }

    /**
     * 调式用，设置调试服务器的地址
     * @param serverInfo 具体的服务器地址
     */
    public static void setDebugServerAddress(ServerInfo serverInfo) {
        // Unlike the String overload, the value is stored as given: null clears it and blank
        // addresses are not filtered.
        sDebugServerInfo = serverInfo;
    }

    /**
     * 是否启用了双栈判定功能<br/>
     * 返回默认值为true
     *
     * @return true 是属于启用状态，false 是控制关闭
     */
    public static boolean isEnableDualStackCheck() {
        return sEnableDualStackCheck;
    }

    /**
     * 设置网络双栈检测是否启用
     *
     * @param isEnable true 是开启状态，false 是关闭状态
     */
    public static void setEnableDualStackCheck(boolean isEnable) {
        sEnableDualStackCheck = isEnable;
    }

    /**
     * 指定线程池，传入 null 时忽略
     *
     * @param executorService 指定线程池
     */
    public static void setExecutorService(ExecutorService executorService) {
        // Null is ignored, so once a pool is set there is no way back to the ThreadManager
        // default.
        if (executorService != null) {
            sExecutorService = executorService;
        }
    }

    /**
     * 设置Logger接口实现类
     *
     * @param logger {@link Logger}
     */
    public static void setLogger(Logger logger) {
        // Null is ignored, so an installed logger can only be replaced, never removed.
        if (logger != null) {
            Log.sLogger = logger;
        }
    }

    /**
     * 设置Application Context
     * <p>
     * 若传入的不是 Application，将使用其 ApplicationContext
     *
     * @param context 应用层的 Context
     */
    public static void setContext(Context context) {
        if (context != null) {
            // Only an application-level context is stored, so a short-lived component such as an
            // Activity is not held by static state.
            AppNetworkUtils.setAppContext(context instanceof Application ? context : context.getApplicationContext());
        }
    }

    /**
     * 设置调试模式
     *
     * @param bool 是否开启调式模式
     */
    public static void setDebuggable(boolean bool) {
        sDebuggable = bool;
    }

    /**
     * 是否开启调式模式
     *
     * @return 是否开启调式模式
     */
    public static boolean isDebuggable() {
        return sDebuggable;
    }

    /**
     * 获取当前设置的调式服务器地址
     *
     * @return 返回服务器地址信息
     */
    public static ServerInfo getDebugServerAddress() {
        return sDebugServerInfo;
    }

    /**
     * 设置统一协议包头中使用的 QMF 参数
     *
     * @param qmfAppId   qmf appid
     * @param appVerCode versionCode
     * @param platform   平台标识
     */
    public static void setQMFParameters(int qmfAppId, int appVerCode, byte platform) {
        // The argument order differs from the field order: appVerCode is the second parameter. The
        // app id set here is written into each unified-protocol request and compared against every
        // response. Changing it while requests are in flight makes decodeUnifiedResponse reject
        // their replies.
        sQmfAppId = qmfAppId;
        sQmfPlatform = platform;
        sAppVerCode = appVerCode;
    }

    public static int getQmfAppId() {
        return sQmfAppId;
    }

    public static byte getQmfPlatform() {
        return sQmfPlatform;
    }

    static String getServerDomain() {
        return sServerDomain;
    }

    static String getServerFixedIP() {
        return sServerFixedIP;
    }

    static boolean isServerEnableBlackList() {
        return sServerEnableBlackList;
    }

    public static int getAppVerCode() {
        return sAppVerCode;
    }

    /**
     * 未指定线程池时使用 ThreadManager 的 IO 线程池
     */
    public static ExecutorService getExecutorService() {
        // The fallback is looked up on every call and not cached, so a later setExecutorService
        // still takes effect.
        if (sExecutorService != null) {
            return sExecutorService;
        }
        return ThreadManager.getInstance().getIoExecutor();
    }

    /*
     * 下面的是与ConfigCallback相关的关联
     */

    /**
     * {@link ConfigCallback}，传入 null 时忽略
     */
    public static void setConfigCallback(ConfigCallback configCallback) {
        // Null is ignored, so a registered callback cannot be removed. Forwarding methods only hit
        // their defaults before the first registration.
        if (configCallback != null) {
            sConfigCallback = configCallback;
        }
    }

    /**
     * 获取当前登录的QQ号，未设置 {@link ConfigCallback} 时返回0
     *
     * @return 当前登录的QQ号
     */
    public static long getLoginQQUin() {
        // The 0 default is what encodeUnifiedRequest writes as the login number when no callback
        // is registered.
        if (sConfigCallback != null) {
            return sConfigCallback.getLoginQQUin();
        }
        return 0L;
    }

    /**
     * 通过网络请求Cmd判断是否是一个合法的需要处理的Cmd
     *
     * @param cmd 网络请求Cmd
     * @return 是否是一个合法的需要处理的Cmd
     */
    public static boolean checkRequestCmdId(int cmd) {
        if (sConfigCallback != null) {
            return sConfigCallback.checkRequestCmdId(cmd);
        }
        // With no callback every cmd is reported as invalid.
        return false;
    }

    /**
     * 通过request请求包判断其关联的cmd数值，也就是{@link #checkRequestCmdId(int)} 所传入的值
     *
     * @param request 请求包
     * @return request请求包判断其关联的cmd数值，未设置回调时返回-1
     */
    public static int getRequestCmdId(JceStruct request) {
        if (sConfigCallback != null) {
            return sConfigCallback.getRequestCmdId(request);
        }
        // -1 marks "no callback"; it is not a real cmd id.
        return -1;
    }

    /**
     * 取消异步网络请求，交由上层实现
     *
     * @param seq 当前请求返回的请求序号 {@link OnRequestCallback#onRequestBegin(Object)}
     */
    public static void cancelRequest(Object seq) {
        if (sConfigCallback != null) {
            sConfigCallback.cancelRequest(seq);
        }
    }

    /**
     * 双栈检测完成，转发给 {@link ConfigCallback}
     *
     * @param protocolVersion      检测相关的数值
     * @param dualDecideResultInfo 检测结果信息
     */
    static void onDualStackDecideFinish(int protocolVersion, DualDecideResultInfo dualDecideResultInfo) {
        if (sConfigCallback != null) {
            sConfigCallback.onDualStackDecideFinish(protocolVersion, dualDecideResultInfo);
        }
    }

    /**
     * 网络请求处理完成，转发给 {@link ConfigCallback}
     *
     * @return 回调的处理结果，未设置回调时返回-1
     */
    static int onNetworkRequestFinish(int retCode, int httpCode, Throwable taskThrowable, RequestTaskInfo info,
                                      JceStruct rspData, ResponseHead rspHead, JceStruct reqData, Object requestSeq) {
        if (sConfigCallback != null) {
            // This method takes rspData before reqData, but the callback takes reqData, rspHead,
            // rspData. Arguments are matched by name here, so keep the two orders in step when
            // editing either signature.
            return sConfigCallback.onNetworkRequestFinish(retCode, httpCode, taskThrowable, info, reqData, rspHead,
                    rspData, requestSeq);
        }
        return -1;
    }

    /**
     * 创建一个自定的请求头
     *
     * @param cmdId 网络请求的cmdId
     * @param protocolVersion 网络请求协议版本号
     * @param timeout 网络请求的超时时间
     * @return 由 {@link ConfigCallback} 创建的 RequestHead，未设置回调时返回null
     */
    static RequestHead createRequestHead(int cmdId, int protocolVersion, int timeout) {
        return createRequestHead(cmdId, protocolVersion, timeout, null);
    }

    /**
     * 创建一个自定的请求头<br>
     * 如请求所要包含的safeInfo信息比较特殊，则需使用此方法<br>
     *
     * @param cmdId           网络请求的cmdId
     * @param protocolVersion 网络请求协议版本号
     * @param timeout         网络请求的超时时间
     * @param safeInfo        传递SafeInfo信息，可以为null
     * @return 由 {@link ConfigCallback} 创建的 RequestHead，未设置回调时返回null
     */
    static RequestHead createRequestHead(int cmdId, int protocolVersion, int timeout, SafeInfo safeInfo) {
        RequestHead head = null;
        if (sConfigCallback != null) {
            // safeInfo only overrides the head's field when non-null. A null safeInfo keeps
            // whatever the callback put there.
            head = sConfigCallback.createRequestHead(cmdId, protocolVersion, timeout);
            if (safeInfo != null) {
                head.safeInfo = safeInfo;
            }
        }
        return head;
    }

    /**
     * 发送网络请求到指定的地址，使用 {@link NetWorkType#NORMAL} 网络类型
     *
     * @param cmdId       网络请求的cmdId {@link #checkRequestCmdId(int)} <br>
     * @param taskAddress IP地址端口号 <br>
     * @param extraHeaders 需要增加的额外的Header信息 <br>
     * @param reqData     请求数据 <br>
     * @param callback    {@link OnRequestCallback} <br>
     */
    public static void sendRequest(int cmdId, final TaskAddress taskAddress, final Map<String, String> extraHeaders, byte[] reqData, final OnRequestCallback callback) {
        // With no callback nothing is sent, and the OnRequestCallback is never invoked, not even
        // with a failure.
        if (sConfigCallback != null) {
            sendRequest(cmdId, NetWorkType.NORMAL, taskAddress, extraHeaders, reqData, callback);
        }
    }

    /**
     * 发送网络请求到指定的地址
     *
     * @param cmdId       网络请求的cmdId {@link #checkRequestCmdId(int)} <br>
     * @param netWorkType 网络类型，为 null 时使用 {@link NetWorkType#NORMAL} <br>
     * @param taskAddress IP地址端口号 <br>
     * @param extraHeaders 需要增加的额外的Header信息 <br>
     * @param reqData     请求数据 <br>
     * @param callback    {@link OnRequestCallback} <br>
     */
    public static void sendRequest(int cmdId, final NetWorkType netWorkType, final TaskAddress taskAddress, final Map<String, String> extraHeaders,
                                   byte[] reqData, final OnRequestCallback callback) {
        if (sConfigCallback != null) {
            // A null network type is treated as NORMAL.
            final NetWorkType requestType = netWorkType == null ? NetWorkType.NORMAL : netWorkType;
            switch (requestType) {
                case TRY_MOBILE:
                    // Only TRY_MOBILE reaches the overload that carries the network type. Every
                    // other value uses the plain overload, so the type is not passed on.
                    sConfigCallback.sendRequest(cmdId, requestType, taskAddress, extraHeaders, reqData, callback);
                    break;
                case NORMAL:
                default:
                    sConfigCallback.sendRequest(cmdId, taskAddress, extraHeaders, reqData, callback);
                    break;
            }

        }
    }

    /*
     * 下面是一下类相关的接口类
     */

    public interface ConfigCallback {

        /**
         * 双栈模式检测完成回调
         * <br>
         * @see #isEnableDualStackCheck()
         *
         * @param protocolVersion 检测相关的数值
         * @param dualDecideResultInfo 检测结果信息
         */
        void onDualStackDecideFinish(int protocolVersion, DualDecideResultInfo dualDecideResultInfo);

        /**
         * 网络请求处理完成
         *
         * @param retCode       网络请求回包的返回码
         * @param taskThrowable 网络任务异常信息
         * @param info    网络请求任务信息
         * @param reqData 网络请求包
         * @param rspHead 网络请求返回的 ResponseHead
         * @param rspData 网络请求返回包
         * @param requestSeq {@link OnRequestCallback#onRequestBegin(Object)} 返回的值
         * @return 处理结果
         */
        int onNetworkRequestFinish(int retCode, int httpCode, Throwable taskThrowable, RequestTaskInfo info,
                                 JceStruct reqData, ResponseHead rspHead, JceStruct rspData, Object requestSeq);

        /**
         * 取消异步网络请求
         *
         * @param seq 当前请求返回的请求序号 {@link OnRequestCallback#onRequestBegin(Object)}
         */
        void cancelRequest(Object seq);

        /**
         * 根据 Request 值，返回对应的 cmdId
         *
         * @param request 网络请求包
         * @return request 对应的 cmdId
         */
        int getRequestCmdId(JceStruct request);

        /**
         * 需要上层进行验证该请求是否可以进行
         *
         * @param cmdId 网络请求的cmdId
         * @return true 是合法，false 是非法
         */
        boolean checkRequestCmdId(int cmdId);

        /**
         * 发送网络异步请求
         *
         * @param cmdId           网络请求的cmdId, {@link #checkRequestCmdId(int)}
         * @param taskAddress     IP地址端口号
         * @param extraHeaders    需要增加的额外的Header信息
         * @param reqData         Jce序列化数据
         * @param onRequestCallback {@link OnRequestCallback}
         */
        void sendRequest(int cmdId, TaskAddress taskAddress, Map<String, String> extraHeaders, byte[] reqData, OnRequestCallback onRequestCallback);

        /**
         * 发送网络异步请求
         *
         * @param cmdId           网络请求的cmdId {@link #checkRequestCmdId(int)}
         * @param netWorkType     网络类型 {@link NetWorkType}
         * @param taskAddress     IP地址端口号
         * @param extraHeaders    需要增加的额外的Header信息
         * @param reqData         Jce序列化数据
         * @param onRequestCallback {@link OnRequestCallback}
         */
        default void sendRequest(int cmdId, NetWorkType netWorkType, TaskAddress taskAddress, Map<String, String> extraHeaders, byte[] reqData, OnRequestCallback onRequestCallback) {
            sendRequest(cmdId, taskAddress, extraHeaders, reqData, onRequestCallback);
        }

        /**
         * 创建请求头 RequestHead
         *
         * @param cmdId           网络请求的cmdId,{@link #checkRequestCmdId(int)}
         * @param protocolVersion 网络请求协议版本号
         * @param timeout         网络请求超时时间
         */
        RequestHead createRequestHead(int cmdId, int protocolVersion, int timeout);

        /**
         * 获取当前登录的QQ号
         *
         * @return 当前登录的QQ号
         */
        long getLoginQQUin();
    }

    /**
     * 日志接口
     */
    public interface Logger {

        /**
         * 当前是DEBUG类型的Log输出操作，应按照{@link android.util.Log#d(String, String)} 方法规范实现
         *
         * @param tag log 输出类名
         * @param msg log 输出相关信息
         */
        void d(String tag, String msg);

        /**
         * 当前是Error类型的Log输出操作，应按照{@link android.util.Log#e(String, String)} 方法规范实现
         *
         * @param tag log 输出类名
         * @param msg log 输出相关信息
         */
        void e(String tag, String msg);

        /**
         * 当前是Error类型的Log输出操作，应按照{@link android.util.Log#e(String, String, Throwable)} 方法规范实现
         *
         * @param tag log 输出类名
         * @param msg log 输出相关信息
         * @param e   需要打印的Throwable异常信息
         */
        void e(String tag, String msg, Throwable e);

        /**
         * 当前是Info类型的Log输出操作，应按照{@link android.util.Log#i(String, String)} 方法规范实现
         *
         * @param tag log 输出类名
         * @param msg log 输出相关信息
         */
        void i(String tag, String msg);
    }

    /**
     * 关于网络的请求回调函数
     */
    public interface OnRequestCallback {

        /**
         * 网络请求开始回调该方法，返回当前请求的唯一标识符
         * <br/>
         * 该标识符可传给 cancelRequest 用于取消请求
         *
         * @param seq 当前请求唯一标识符
         */
        void onRequestBegin(Object seq);

        /**
         * 网络请求完成回调
         *
         * @param cmd          网络请求的cmdId
         * @param version      版本信息
         * @param head         网络请求返回包头数据
         * @param retCode      网络请求返回码
         * @param uniqueId     网络请求唯一标识符
         * @param data         网络请求返回包
         * @param throwable    异常信息
         */
        void onRequestFinish(int cmd, String version, byte[] head, int retCode, String uniqueId, byte[] data, Exception throwable);
    }
}
