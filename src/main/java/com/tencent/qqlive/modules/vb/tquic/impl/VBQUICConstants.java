/*
 * Holds the shared constants of the QUIC layer: congestion-control and version numbers, the keys
 * and flag values of the per-request statistics, error-code bases and QUIC error codes, failure
 * messages, default timeouts, and HTTP header and method names. VBQUICNative falls back to the
 * timeout defaults here when the configured values are not positive. The retry interceptor
 * compares request methods against the GET and HEAD names. Every field is a compile-time constant,
 * so other classes have these values inlined at compile time.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Tnet_QUIC相关常量，包含发生错误的原因等等
 */
public class VBQUICConstants {

    //BBR拥塞控制算法
    public static final int KBBR = 2;

    //VBQUIC统计信息
    public static final String QUIC_REQUEST_STATS = "quic_request_stats";

    /**
     * Key spellings are not uniform, for example quic_packets_sent beside quic_bytes_send, and
     * quic_connectmillis without an underscore, so readers of these entries must use the exact
     * strings.
     */
    public static final String KEY_QUIC_PACKETS_RETRANSMITTED = "quic_packets_retransmitted";
    public static final String KEY_QUIC_BYTES_RETRANSMITTED = "quic_bytes_retransmitted";
    public static final String KEY_QUIC_PACKETS_RECEIVED = "quic_packets_received";
    public static final String KEY_QUIC_BYTES_RECEIVED = "quic_bytes_received";
    public static final String KEY_QUIC_PACKETS_SEND = "quic_packets_sent";
    public static final String KEY_QUIC_BYTES_SEND = "quic_bytes_send";
    public static final String KEY_QUIC_STREAM_BYTES_RECEIVED = "quic_stream_bytes_received";
    public static final String KEY_QUIC_IS_VALID = "quic_is_valid";
    public static final String KEY_QUIC_CONNECT_MILLIS = "quic_connectmillis";
    public static final String KEY_QUIC_COMPLETE_MILLIS = "quic_completemillis";
    public static final String KEY_QUIC_SRTT_MILLIS = "quic_srttmillis";
    public static final String KEY_QUIC_PACKETS_LOST = "quic_packetslost";
    public static final String KEY_QUIC_TTFB_MILLIS = "quic_ttfbmillis";
    public static final String KEY_QUIC_IS_CONNECTREUSE = "quic_is_connectreuse";
    public static final String KEY_QUIC_IS_ZERORTT = "quic_is_0rtt";
    //是否是quic请求
    public static final String KEY_QUIC_IS_QUIC = "quic_is_quic";

    /**
     * The string forms "1" and "0" stand for true and false, so consumers compare strings rather
     * than parse booleans.
     */
    public static final String VALUE_QUIC_TRUE = "1";
    public static final String VALUE_QUIC_FALSE = "0";


    //T-QUIC版本号
    public static final int QUIC_VERSION_43 = 43;
    //其他错误从6000开始
    public static final int ERROR_NORMAL_BEGIN_VALUE = 6000;
    //可恢复和被认为不可恢复的stream错误从7000开始
    public static final int ERROR_STREAM_BEGIN_VALUE = 7000;


    //STREAM级别的QUIC错误码
    public static final int QUIC_STREAM_DATA_AFTER_TERMINATION = 2;
    /**
     * Codes are listed out of numeric order (2, 1, 4, 5, 3, then 46 and up); only the numbers
     * matter, so reordering lines is harmless but changing a value changes which error a name
     * refers to.
     */
    public static final int QUIC_INTERNAL_ERROR = 1;
    public static final int QUIC_INVALID_FRAME_DATA = 4;
    public static final int QUIC_INVALID_FEC_DATA = 5;
    public static final int QUIC_INVALID_PACKET_HEADER = 3;


    public static final int QUIC_INVALID_STREAM_DATA = 46;
    public static final int QUIC_OVERLAPPING_STREAM_DATA = 87;
    public static final int QUIC_UNENCRYPTED_STREAM_DATA = 61;
    public static final int QUIC_ATTEMPT_TO_SEND_UNENCRYPTED_STREAM_DATA = 88;
    public static final int QUIC_MAYBE_CORRUPTED_MEMORY = 89;
    public static final int QUIC_MISSING_PAYLOAD = 48;

    //SESSION级别的QUIC错误码, code均为0
    public static final int QUIC_CODE_SUCCESS = 0;

    //错误描述
    public static final String MSG_CONNECT_FAIL = "connect fail";
    public static final String MSG_CONNECT_CLOSE = "connect close";
    public static final String MSG_REQUEST_DATA_FAIL = "request data fail";

    //网络库建立连接超时
    public static final int CONNECT_TIMEOUT_MILLIS = 20 * 1000;
    //网络库Idle超时
    public static final int IDLE_TIMEOUT_MILLIS = 20 * 1000;
    //网络库整体请求超时时间
    public static final int TOTAL_TIMEOUT_MILLIS = 600 * 1000;

    //HTTP头部信息常量
    public static final String HTTP_HEADER_CONNECTION = "connection";
    /**
     * Most names are lowercase, as HTTP/2-style header lists require; Content-Encoding and the
     * second Transfer-Encoding constant keep capitalised forms for case-sensitive lookups.
     */
    public static final String HTTP_HEADER_USER_AGENT = "user-agent";
    public static final String HTTP_HEADER_ACCEPT_ENCODING = "accept-encoding";
    public static final String HTTP_HEADER_CONTENT_ENCODING = "Content-Encoding";
    public static final String HTTP_HEADER_CONTENT_LENGTH = "content-length";
    public static final String HTTP_HEADER_CONTENT_TYPE = "content-type";
    public static final String HTTP_HEADER_TRANSFER_ENCODING = "transfer-encoding";
    public static final String HTTP_HEADER_UPPERCASE_TRANSFER_ENCODING = "Transfer-Encoding";
    public static final String HTTP_HEADER_RANGE = "range";
    public static final String HTTP_HEADER_CHUNK = "chunked";
    public static final String HTTP_HEADER_COOKIE = "cookie";
    /**
     * :path and :method are pseudo-header names that carry the request target and method in HTTP/2
     * and HTTP/3 header lists.
     */
    public static final String HTTP_HEADER_PATH = ":path";
    public static final String HTTP_HEADER_HOST = "host";
    public static final String HTTP_HEADER_CACHE_CONTROL = "cache-control";
    public static final String HTTP_HEADER_METHOD = ":method";
    /**
     * Method names are uppercase and the interceptor compares them with equals, so a lowercase
     * method never matches GET or HEAD.
     */
    public static final String HTTP_HEADER_GET_METHOD = "GET";
    public static final String HTTP_HEADER_POST_METHOD = "POST";
    public static final String HTTP_HEADER_HEAD_METHOD = "HEAD";

}
