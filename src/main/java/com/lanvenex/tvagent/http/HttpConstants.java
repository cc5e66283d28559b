/*
 * Holds the CGI paths, header names and query fragments that requests join onto a server domain.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.aiagent.base.data.ValueCast;

/**
 * http模块的常量定义
 */
public class HttpConstants {

    /**
     * 语音请求的cgi地址
     */
    public static final String CGI_VOICE_REQUEST = ValueCast.alterIfEmpty("", "/cgi-bin/voicereco");
    public static final String CGI_VOICE_CHUNK = ValueCast.alterIfEmpty("", "/cgi-bin/voice_chunk");

    /**
     * Far-field counterparts of the request and chunk paths above.
     */
    public static final String CGI_VOICE_REQUEST_FAR = ValueCast.alterIfEmpty("", "/cgi-bin/voicereco_farfield");
    public static final String CGI_VOICE_CHUNK_FAR = ValueCast.alterIfEmpty("", "/cgi-bin/voice_farfield_chunk");

    /**
     * 获取nonce的url地址
     */
    public static final String CGI_REQUEST_AUTH_NONCE = "/cgi-bin/voicereco?cmd=21";

    /**
     * 获取token的url地址
     */
    public static final String CGI_REQUEST_AUTH_TOKEN = "/cgi-bin/voicereco?cmd=22";
    /**
     * TTS请求url地址
     */
    public static final String CGI_REQUEST_TTS = "/cgi-bin/wxvoicereco";
    public static final String HEADER_ACCESS_TOKEN = "AccessToken";
    public static final String HEADER_VOICE_IDENTITY = "Voice-Identity";
    /**
     * Ends with "?" so query parameters can be appended directly, as does the feedback path below.
     */
    public static final String CGI_XIAOWEI_LICENSE_URL = "/cgi-bin/iot_licence?";
    /**
     * Begins with "&", so it must follow an existing query parameter.
     */
    public static final String PARAMS_NEED_AUTH = "&vyq=1";
    public static final String CGI_REQUEST_FEEDBACK = "/tools/support/view?";
    public static final String CGI_REQUEST_TINY_KEY = "/i-tvbin/tiny_key/get_tiny_key";
}
