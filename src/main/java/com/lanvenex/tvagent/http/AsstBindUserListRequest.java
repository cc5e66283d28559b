/*
 * Fetches the list of users bound to this TV device. The query carries only the device uuid and
 * tvskey plus the common parameters, and the logged copy masks the key. The reply fails when its
 * "result" object holds a non-zero ret; otherwise the full JSON body is returned as a string for
 * the caller to parse.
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
 * 绑定列表
 *
 */
public class AsstBindUserListRequest extends BaseRequest<String> {
    public static final String TAG = "BindUserListRequest";

    /**
     * The path ends with '?', so each parameter below is appended with a leading '&'.
     */
    private static final String CONNECT_REQUEST_URL =
            "/i-tvbin/mini_program/get_user_list_by_device?";

    @Override
    protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        url.append(UrlHelper.concatUrl(ServerEnvConfig.getVideoDomain(), CONNECT_REQUEST_URL));

        url.append("&uuid=");
        url.append(TVAgentHelper.getTVProjectionUUID());
        String tvsKey = TVAgentHelper.getTVSKey();
        url.append("&tvskey=");
        url.append(tvsKey);
        UrlHelper.appendCommonParams(url);

        // 日志中隐藏tvskey
        String logUrl = url.toString();
        // A null key would make replace throw, and an empty one would put "***" between every
        // character, so both cases skip masking.
        if (tvsKey != null && !tvsKey.isEmpty()) {
            logUrl = logUrl.replace(tvsKey, "***");
        }
        ALog.i(TAG, "makeRequestUrl url=" + logUrl);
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
            // ret defaults to 0, so a body without "result" or "ret" is accepted. For example,
            // {"result":{"ret":0},"data":{}} succeeds and is returned whole.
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
                return Response.success(
                        jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s",
                    getUrl());
            // Encoding and JSON failures share 65537; memory exhaustion sets 65538.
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
        // Same name as the delete and forbid requests.
        return "request_assistant_connect_user";
    }
}
