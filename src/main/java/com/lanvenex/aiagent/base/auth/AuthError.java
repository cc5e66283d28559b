/*
 * Defines the integer error codes for authentication and their English messages. The codes fall
 * into groups: 0 for success, negative values for access-token errors, 100xx for initialization
 * and parsing, and 120xx for server-side request checks. toMsg maps each known code through a
 * single if-chain and returns "Unknown" for anything else. The two-argument overload replaces that
 * fallback with a caller-supplied default. isAccessError picks out only the two token-state codes.
 */
package com.lanvenex.aiagent.base.auth;

public class AuthError {
    /**
     * 请求认证成功
     */
    public static final int SUCCESS = 0;

    /**
     * AccessToken 过期
     */
    public static final int ERROR_ACCESS_TOKEN_EXPIRED = -1002;

    /**
     * AccessToken 非法.
     */
    public static final int ERROR_ACCESS_TOKEN_INVALID = -1001;

    /**
     * 初始化参数错误
     */
    public static final int ERROR_INIT_PARAMS = 10001;

    /**
     * 初始化过于频繁
     */
    public static final int ERROR_INIT_TOO_FREQUENT = 10002;

    /**
     * 无网络
     */
    public static final int ERROR_NO_NETWORK = 10003;

    /**
     * 解析Nonce逻辑报错
     */
    public static final int ERROR_PARSE_NONCE_DATA = 10101;

    /**
     * 解析AuthData逻辑报错
     */
    public static final int ERROR_PARSE_AUTH_DATA = 10102;

    /**
     * 请求认证参数错误
     */
    public static final int ERROR_REQUEST_PARAM = 12001;

    /**
     * 签名校验失败
     */
    public static final int ERROR_PARAMS_SIGNATURE_INVALID = 12002;

    /**
     * 随机字符串检验失败
     */
    public static final int ERROR_PARAMS_NONCE_INVALID = 12003;

    /**
     * 时间戳检验失败
     */
    public static final int ERROR_PARAMS_TIMESTAMP_INVALID = 12004;

    /**
     * 服务端生成token错误
     */
    public static final int ERROR_SERVER_GENERATE_TOKEN = 12005;

    /**
     * Works because no known code maps to the text "Unknown". For example, toMsg(10003, "x") gives
     * "No Network" and toMsg(42, "x") gives "x".
     */
    public static String toMsg(int error, String defaultMsg) {
        String msg = toMsg(error);
        return "Unknown".equals(msg) ? defaultMsg : msg;
    }

    /**
     * True only for -1001 and -1002; for example, 12002 (signature invalid) gives false.
     */
    public static boolean isAccessError(int error) {
        return error == AuthError.ERROR_ACCESS_TOKEN_EXPIRED || error == AuthError.ERROR_ACCESS_TOKEN_INVALID;
    }

    /**
     * Every code is distinct, so the order of the checks does not change the result; any new code
     * needs its own branch or it maps to "Unknown".
     */
    public static String toMsg(int error) {
        if (error == SUCCESS) {
            return "Success";
        } else if (error == ERROR_ACCESS_TOKEN_EXPIRED) {
            return "Access Token Expired";
        } else if (error == ERROR_ACCESS_TOKEN_INVALID) {
            return "Access Token Invalid";
        }
        // 初始化错误.
        else if (error == ERROR_INIT_PARAMS) {
            return "Init Params Error";
        } else if (error == ERROR_INIT_TOO_FREQUENT) {
            return "Init Too Frequent";
        } else if (error == ERROR_NO_NETWORK) {
            return "No Network";
        } else if (error == ERROR_PARSE_NONCE_DATA) {
            return "Parse Nonce Data Error";
        } else if (error == ERROR_PARSE_AUTH_DATA) {
            return "Parse Auth Data Error";
        }

        // 鉴权错误码
        else if (error == ERROR_REQUEST_PARAM) {
            return "Request Params Error";
        } else if (error == ERROR_PARAMS_SIGNATURE_INVALID) {
            return "Params Signature Invalid";
        } else if (error == ERROR_PARAMS_NONCE_INVALID) {
            return "Params Nonce Invalid";
        } else if (error == ERROR_PARAMS_TIMESTAMP_INVALID) {
            return "Params Timestamp Invalid";
        } else if (error == ERROR_SERVER_GENERATE_TOKEN) {
            return "Server Generate Token Error";
        } else {
            return "Unknown";
        }
    }
}
