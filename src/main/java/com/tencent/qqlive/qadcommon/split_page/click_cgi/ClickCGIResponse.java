/*
 * Holds the result of one click-monitoring CGI call: the click id and landing URL parsed from the
 * response body, the CGI's own ret code, the raw HTTP result code, and a summary errCode built
 * from the constants below.
 */
package com.tencent.qqlive.qadcommon.split_page.click_cgi;

import java.io.Serializable;

/**
 * 封装点击监控cgi返回响应的类
 */
public class ClickCGIResponse implements Serializable {
    /**
     * httpRetCode
     * 即RequestTask的的errCode
     */
    public static final int HTTP_REQUEST_OK = 0;
    /**
     * 表示httpRequest请求失败
     */
    public static final int ERROR_HTTP_REQUEST_FAILED = -10001;
    /**
     * 表示httpResponse解析失败
     */
    public static final int ERROR_HTTP_RESPONSE_PARSE_FAILED = -10002;
    /**
     * cgi返回responseBody中的ret
     */
    private int cgiRetCode;
    /**
     * Taken from the "clickid" field of the response's "data" object.
     */
    private String clickId;
    /**
     * Taken from the "dstlink" field of "data". It may have an install-state parameter appended
     * before it is stored.
     */
    private String targetUrl;
    /**
     * The errCode reported by the HTTP layer; HTTP_REQUEST_OK (0) means the request itself
     * succeeded.
     */
    private int httpRetCode;
    /**
     * The summary outcome: HTTP_REQUEST_OK only when a non-empty target URL was parsed, otherwise
     * one of the two negative error constants.
     */
    private int errCode;

    public int getCgiRetCode() {
        return cgiRetCode;
    }

    public String getClickId() {
        return clickId;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getHttpRetCode() {
        return httpRetCode;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setCgiRetCode(int cgiRetCode) {
        this.cgiRetCode = cgiRetCode;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setHttpRetCode(int httpRetCode) {
        this.httpRetCode = httpRetCode;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "clickId: " + clickId +
                " desLinkUrl: " + targetUrl +
                " cgiRetCode: " + cgiRetCode +
                " httpRetCode: " + httpRetCode +
                " errCode: " + errCode;
    }
}
