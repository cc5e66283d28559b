/*
 * Posts the TV-list body to /tv/cast/tv_list on the push CGI host and decodes the reply straight
 * into TvListRes, not CommonRes. It fixes its own retry policy at construction: a 30000 ms
 * timeout, 1 retry and a backoff multiplier of 1.0. A later call to retryStrategy replaces that
 * policy. Charset and memory failures log through ICLog rather than VolleyLog and set the same
 * return codes as BaseRequest.
 */
package com.lanvenex.projection.wan.https.request;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.RetryPolicy;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class TvListRequest extends BaseRequest<TvListRes> {

    private static final String TAG = "TvListRequest";

    /**
     * Field initializers run after super() and before the constructor body, so this policy already
     * exists when setRetryPolicy uses it.
     */
    RetryPolicy mRetryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);

    public TvListRequest(String content) {
        super(1, null, 3, null);
        setRetryPolicy(mRetryPolicy);
        setContent(content);
    }

    @Override
    protected String makeRequestUrl() {
        String url = String.format("https://%s/tv/cast/tv_list", NetHost.getPushCgiHost());
        ICLog.i(TAG, "makeRequestUrl=" + url);
        return url;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            ICLog.i(TAG, "response content:" + parsed);
            // A reply without a tv_list key gives a TvListRes whose tvList is null.
            TvListRes tvListRes = JSON.GSON().fromJson(parsed, TvListRes.class);
            return Response.success(tvListRes, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ICLog.e(TAG, "parseNetworkResponse UnsupportedEncodingException, the url=" + getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            ICLog.e(TAG, "Caught OOM for " + response.data.length + " byte image, url=" + getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    @Override
    public String getRequstName() {
        return "request_tv_list";
    }
}
