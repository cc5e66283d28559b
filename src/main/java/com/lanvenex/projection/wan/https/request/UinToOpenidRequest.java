/*
 * Posts the UIN body to /tv/cast/uin_to_openid on the push CGI host and decodes the reply directly
 * into UserDetailInfo. Because T is not CommonRes, parsing is overridden here rather than
 * inherited from BaseRequest. HttpsHelper.sendUinToOpenidRequest builds this request on the worker
 * thread and hands the UserDetailInfo to its callback.
 */
package com.lanvenex.projection.wan.https.request;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class UinToOpenidRequest extends BaseRequest<UserDetailInfo> {

    private static final String TAG = "UinToOpenidRequest";

    public UinToOpenidRequest(String content) {
        super(1, null, 3, null);
        setContent(content);
    }

    @Override
    protected String makeRequestUrl() {
        return String.format("https://%s/tv/cast/uin_to_openid", NetHost.getPushCgiHost());
    }

    @Override
    protected Response<UserDetailInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            ICLog.i(TAG, "response content:" + parsed);
            // The whole reply body maps onto UserDetailInfo; keys it does not declare are ignored
            // by Gson.
            UserDetailInfo userDetailInfo = JSON.GSON().fromJson(parsed, UserDetailInfo.class);
            return Response.success(userDetailInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            // Same return codes as BaseRequest: 65537 for charset failure, 65538 for
            // out-of-memory.
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    @Override
    public String getRequstName() {
        return "request_uin_to_openid";
    }
}
