/*
 * Queries an HTTP DNS service for one hostname and returns the reply body unparsed. The URL puts a
 * fixed server address, the hostname and ttl=1 into DEFAULT_URL. parseNetworkResponse decodes the
 * body with the response charset, passes it to handleParseResult and delivers it.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 获取HttpDNS地址
 */
public class HttpDNSRequest extends BaseRequest<String> {

    public static final String TAG = "HttpDNSRequest";
    public static final String DEFAULT_BGPIP = "119.29.29.29";
    public static final String DEFAULT_URL = "http://%s/d?dn=%s&ttl=1";

    private String mHostname;

    public HttpDNSRequest(String hostname) {
        super();
        mHostname = hostname;
    }

    @Override
    public String getRequstName() {
        return "request_http_dns";
    }

    @Override
    protected String makeRequestUrl() {
        
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(DEFAULT_URL, DEFAULT_BGPIP, mHostname));

        ALog.i(TAG, "makeRequestUrl url: " + sb.toString());
        return sb.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // No JSON is parsed, so only charset and memory failures are caught, and any body text,
        // even an empty one, counts as success.
        try {
            String responseString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            handleParseResult(responseString);
            return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

}
