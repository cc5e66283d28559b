/*
 * Volley request that fetches named configuration entries from the config CGI on the video domain
 * and returns the response body as a string. makeRequestUrl builds a query URL from the keys, guid
 * and Q-UA given at construction. parseNetworkResponse decodes the body with the charset named in
 * the response headers.
 */
package com.lanvenex.icsdk.common.config;

import app.util.LogStringUtil;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.tencent.qqlive.core.BaseRequestHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonConfigRequest extends BaseRequestHandler<String> {
    private final static String TAG = "CommonConfigRequest";

    private String[] mKeys;
    private String mQua;
    private String mGuid;

    public CommonConfigRequest(String[] keys, String qua, String guid) {
        super(1, null, 3, null);

        // With caching off, every call goes to the server rather than being answered from the
        // cache.
        setShouldCache(false);
        mKeys = keys;
        mQua = qua;
        mGuid = guid;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public String getCommonCookie() {
        return "";
    }

    @Override
    public String getRequstName() {
        return TAG;
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder builder = new StringBuilder();
        // Keys are joined with "+", so {"a","b","c"} gives "a+b+c", which URL encoding below turns
        // into "a%2Bb%2Bc"; a null or empty array leaves cfg_names empty.
        if (null != mKeys && mKeys.length > 0) {
           for (int i = 0; i < mKeys.length; i++) {
              if (i == mKeys.length - 1) {
                 builder.append(mKeys[i]);
              } else {
                 builder.append(mKeys[i]);
                 builder.append("+");
              }
           }
        }

        try {
            StringBuilder url = new StringBuilder();
            url.append("https://");
            url.append(NetHost.getVideoDomain());
            url.append("/i-tvbin/cfg/get_cfg?");
            url.append("protocol_version=1&user_info=");
            // Encoding "{}" gives "%7B%7D".
            url.append(URLEncoder.encode("{}", "UTF-8"));
            url.append("&format=json&version=0&need_client_ip=1&need_server_time=1");
            url.append("&guid=");
            // guid and qua are appended without URL encoding, unlike user_info and cfg_names.
            url.append(mGuid);
            url.append("&Q-UA=");
            url.append(mQua);
            url.append("&cfg_names=");
            url.append(URLEncoder.encode(builder.toString(), "UTF-8"));

            ICLog.i(TAG, "### getCommonCfg requestUrl:" + url.toString());
            return url.toString();
        } catch (Exception e) {
            // Any exception while building the URL is logged, and null is returned as the URL.
            ICLog.e(TAG, LogStringUtil.newBuilderWithString("getCommonCfg ")
                    .append(builder.toString())
                    .append(" Exception:")
                    .append(e)
                    .toString());
        }
        return null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset HttpHeaderParser finds in the headers and wraps it
            // with the parsed cache headers.
            String cacheStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    cacheStr,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset or running out of memory sets a distinct mReturnCode and returns
            // an error response built by LogStringUtil instead of throwing.
            VolleyLog.e(e , "parseNetworkResponse UnsupportedEncodingException, the url=%s" ,getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s",
                    response.data.length, getUrl());
            mReturnCode = 65538;
            return  LogStringUtil.outOfMemoryResponse(e);
        }
    }

    /**
     * Empty override, so this request reports no access-quality data.
     */
    @Override
    public void reportCgiAccessQuality(String link, String ip, int statusCode, int returnCode, int size, int connectTime,
                                       int transferTime, int optype, String other, int sampleRate, int hasRetry, int retryCount, int useException) {

    }
}
