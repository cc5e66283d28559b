/*
 * Maps network failures to numeric result codes and readable descriptions. A static table, filled
 * once when the class loads, ties exception classes to a ResultInfo holding a code and a
 * description. parseErrorCode and parseErrorDescription look up the exception's exact runtime
 * class; a disconnected network overrides everything, and QUIC exceptions supply their own code
 * and message. getErrorTypeByCode and isConnectError classify a code by its sign and by its range.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICIOException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 错误码管理
 */
public class VBTransportResultCode {

    /** 请求为空 */
    public static final int ERROR_TRANSPORT_REQUEST_NULL = -30000;
    /** 取消请求 */
    public static final int CODE_CANCEL = -30001;
    /** 没有网 */
    public static final int CODE_NETWORK_UNAVAIABLE = -800;
    /** TLS 握手错误 */
    public static final int CODE_HTTP_SSLHANDSHAKEERR = -810;
    /**  server/client 私钥配置错误 */
    public static final int CODE_HTTP_SSLKEYERR = -811;
    /**  证书认证错误 */
    public static final int CODE_HTTP_SSLPEERUNVERIFIEDERR = -812;
    /**  SSL协议缺失错误 */
    public static final int CODE_HTTP_SSLPROTOCOLERR = -813;
    /**  其他SSL错误 */
    public static final int CODE_HTTP_SSLERR = -814;
    /**  client 证书生成错误 */
    public static final int CODE_HTTP_GENERALSECURITYERR = -815;
    /**  url错误 */
    public static final int CODE_HTTP_MALFORMEDURLERR = -820;
    /**  连接超时 */
    public static final int CODE_HTTP_CONNECT_TIMEOUT = -822;
    /**  socket超时 */
    public static final int CODE_HTTP_SOCKET_TIMEOUT = -823;
    /**  连接问题 */
    public static final int CODE_HTTP_CONNECTERR = -824;
    /**  socket异常 */
    public static final int CODE_HTTP_SOCKETERR = -825;
    /**  其他IO异常 */
    public static final int CODE_HTTP_IOERR = -826;
    /**  其他错误，兜底错误 */
    public static final int CODE_HTTP_ERR = -827;
    /**  DNS解析异常 */
    public static final int CODE_DNS_UNKNOWNHOST = -828;
    /**  DNS解析超时 */
    public static final int CODE_DNS_TIMEOUT = -829;
    /**  IO中断异常 */
    public static final int CODE_HTTP_INTERRUPTED = -830;

    /**  成功 */
    public static final int SUCCESS = 0;

    /**  Socket错误 */
    public static final String ERROR_TYPE_SOCKET = "SocketError";
    /**  HTTP状态码错误 */
    public static final String ERROR_TYPE_HTTP = "HTTPStatusError";
    /**  本地维护的错误码对应关系 */
    private static Map<Class, ResultInfo> sErrorCodeMap = new HashMap<>(); //存储异常类型和错误码，错误描述的对应关系


    static {
        //组装异常和错误码的对照表
        sErrorCodeMap.put(SSLHandshakeException.class,           new ResultInfo(CODE_HTTP_SSLHANDSHAKEERR, "tls握手错误"));
        sErrorCodeMap.put(SSLKeyException.class,                 new ResultInfo(CODE_HTTP_SSLKEYERR, "server/client私钥配置错误"));
        sErrorCodeMap.put(SSLPeerUnverifiedException.class,      new ResultInfo(CODE_HTTP_SSLPEERUNVERIFIEDERR, "证书认证错误"));
        sErrorCodeMap.put(SSLProtocolException.class,            new ResultInfo(CODE_HTTP_SSLPROTOCOLERR, "SSl协议缺失错误"));
        sErrorCodeMap.put(SSLException.class,                    new ResultInfo(CODE_HTTP_SSLERR, "其他SSL错误"));
        sErrorCodeMap.put(GeneralSecurityException.class,        new ResultInfo(CODE_HTTP_GENERALSECURITYERR, "client证书生成错误"));
        sErrorCodeMap.put(MalformedURLException.class,           new ResultInfo(CODE_HTTP_MALFORMEDURLERR, "url错误"));
        sErrorCodeMap.put(ConnectTimeoutException.class,         new ResultInfo(CODE_HTTP_CONNECT_TIMEOUT, "连接超时"));
        sErrorCodeMap.put(SocketTimeoutException.class,          new ResultInfo(CODE_HTTP_SOCKET_TIMEOUT, "socket超时"));
        sErrorCodeMap.put(ConnectException.class,                new ResultInfo(CODE_HTTP_CONNECTERR, "连接异常"));
        sErrorCodeMap.put(SocketException.class,                 new ResultInfo(CODE_HTTP_SOCKETERR, "socket异常"));
        // This key matches only an exception whose class is exactly IOException. Subclasses that
        // are not listed, such as FileNotFoundException, do not inherit this entry and get
        // CODE_HTTP_ERR. That is why each SSL and socket subclass has its own line.
        sErrorCodeMap.put(IOException.class,                     new ResultInfo(CODE_HTTP_IOERR, "其他网络错误"));
        sErrorCodeMap.put(UnknownHostException.class,            new ResultInfo(CODE_DNS_UNKNOWNHOST, "DNS解析异常"));
        // Matched by exact class like the others, giving -829 rather than the -828 used for
        // UnknownHostException.
        sErrorCodeMap.put(TransportDnsTimeoutException.class,    new ResultInfo(CODE_DNS_TIMEOUT, "DNS解析超时"));
        sErrorCodeMap.put(InterruptedIOException.class,          new ResultInfo(CODE_HTTP_INTERRUPTED, "IO中断异常"));


    }


    /**
     * 解析错误码
     */
    static int parseErrorCode(VBTransportNetworkState networkState, Exception exception) {
        // A disconnected network returns -800 before the exception is touched, so in that state
        // even a null exception works. In every other state the exception must be non-null,
        // because getClass is called on it.
        if (networkState == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
            return CODE_NETWORK_UNAVAIABLE;
        }
        int errorCode = CODE_HTTP_ERR;
        Class clazz = exception.getClass();
        ResultInfo info = sErrorCodeMap.get(clazz);
        if(info != null) {
            errorCode = info.mResultCode;
        }
        else if(exception instanceof VBQUICIOException) {
            errorCode = ((VBQUICIOException) exception).getErrorCode();
        }
        return errorCode;
    }


    /**
     * 解析错误描述
     */
    static String parseErrorDescription(VBTransportNetworkState networkState, Exception exception) {
        // Uses the same branches as parseErrorCode, so the description always belongs to the same
        // case as the code. The QUIC branch returns getMessage, which can be null.
        if (networkState == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
            return "当前没有网络";
        }
        String resultDesc = "其他网络错误";
        Class clazz = exception.getClass();
        ResultInfo info = sErrorCodeMap.get(clazz);
        if(info != null) {
            resultDesc = info.mResultDesc;
        }
        else if(exception instanceof VBQUICIOException) {
            resultDesc = ((VBQUICIOException) exception).getMessage();
        }
        return resultDesc;
    }


    /**
     * 通过错误码获取错误类型
     */
    static String getErrorTypeByCode(int code) {
        // The sign alone decides. For example, -823 gives "SocketError", 404 gives
        // "HTTPStatusError", and 0 (SUCCESS) gives an empty string.
        if(code < 0) {
            return ERROR_TYPE_SOCKET;
        }
        else if(code > 0) {
            return ERROR_TYPE_HTTP;
        }

        return "";
    }


    /**
     * 是否是连接层错误
     */
    static boolean isConnectError(int code) {
        // The range is -827 up to -801. It includes the SSL codes (-810 to -815), the URL error,
        // connect and socket timeouts, connect and socket errors and the generic IO and fallback
        // codes. It excludes -800 (no network), the DNS codes -828 and -829, -830 (interrupted)
        // and the -30000 range.
        return (code >= CODE_HTTP_ERR && code < CODE_NETWORK_UNAVAIABLE);
    }



    /**
     * 错误码实体
     */
    static class ResultInfo {
        int mResultCode;
        String mResultDesc;

        ResultInfo(int resultCode, String resultDesc) {
            mResultCode = resultCode;
            mResultDesc = resultDesc;
        }
    }

}
