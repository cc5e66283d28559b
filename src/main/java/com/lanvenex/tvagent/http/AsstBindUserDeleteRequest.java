/*
 * Asks the server to remove one bound user, identified by a vuser id, from this TV device's
 * binding list. makeRequestUrl builds the query from the video domain plus vuserid, uuid and
 * tvskey, then the common parameters. parseNetworkResponse returns the raw body string on success,
 * or a ParseError when the server's ret is non-zero or the body can't be read.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除扫码用户
 *
 */
public class AsstBindUserDeleteRequest extends BaseRequest<String> {
    public static final String TAG = "BindUserDeleteRequest";

    /**
     * The path ends with '?', so every parameter appended after it begins with '&'.
     */
    private static final String DELETE_REQUEST_URL = "/i-tvbin/mini_program/delete_user?";

    /**
     * Set once by the constructor and appended as given as the vuserid parameter.
     */
    private String mVuserId;

    public AsstBindUserDeleteRequest(String vuserId) {
        mVuserId = vuserId;
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        url.append(UrlHelper.concatUrl(ServerEnvConfig.getVideoDomain(), DELETE_REQUEST_URL));
        url.append("&vuserid=");
        url.append(mVuserId);
        url.append("&uuid=");
        url.append(TVAgentHelper.getTVProjectionUUID());
        String tvsKey = TVAgentHelper.getTVSKey();
        url.append("&tvskey=");
        url.append(tvsKey);
        UrlHelper.appendCommonParams(url);

        // 日志中隐藏tvskey
        String logUrl = url.toString();
        // Both checks matter here: a null key would make replace throw, and an empty key would
        // insert "***" between every character of the logged URL.
        if (tvsKey != null && !tvsKey.isEmpty()) {
            logUrl = logUrl.replace(tvsKey, "***");
        }
        ALog.i(TAG, "makeRequestUrl url=" + logUrl);
        // The returned URL still carries the real tvskey; only the logged copy is masked.
        return url.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String finalRet = "";
        try {
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject rsp = jsonObject.optJSONObject("result");
            // ret starts at 0, and optInt also yields 0 for a missing field, so a reply without a
            // "result" object or without "ret" counts as success. For example,
            // {"result":{"ret":0,"msg":"ok"}} succeeds, while {"result":{"ret":-1,"msg":"bad"}}
            // logs the message and fails.
            int ret = 0;
            if (rsp != null) {
                finalRet = rsp.optString("msg");
                ret = rsp.optInt("ret");
            }
            if (ret != 0) {
                VolleyLog.e(
                        "parseNetworkResponse  message=%s，ret=%d", finalRet, ret);
                return Response.error(new ParseError(response));
            } else {
                // On success the whole body string is delivered, not just the result object, so
                // callers parse it again.
                return Response.success(
                        jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s",
                    getUrl());
            // 65537 marks both unreadable encoding and bad JSON; the out-of-memory branch below
            // uses 65538.
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (JSONException e) {
            VolleyLog.e(e, "parseNetworkResponse JSONException, the url=%s", getUrl());
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getRequstName() {
        // AsstBindUserListRequest and AsstBindUserForbidRequest return this same name.
        return "request_assistant_connect_user";
    }
}
