/*
 * Fetches a tiny key from the video server. The caller's parameter string is URL-encoded into the
 * data query parameter, followed by the session key and the common parameters. The JSON reply is
 * parsed with Gson into a TinyURLDTO. Missing data, a null result, an unknown charset, malformed
 * JSON and out-of-memory each end as an error response.
 */
package com.lanvenex.tvagent.http;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;

import app.util.LogStringUtil;
import java.io.UnsupportedEncodingException;

class TinyURLRequest extends BaseRequest<TinyURLDTO> {

    private static final String TAG = "TinyURLRequest";

    private String mParams;

    /**
     * The raw parameter string is kept as given; encoding happens only when the URL is built.
     */
    TinyURLRequest(String params) {
        mParams = params;
    }

    @Override
    protected String makeRequestUrl() {
        String url = UrlHelper.concatUrl(ServerEnvConfig.getVideoDomain(),
                "/i-tvbin/tiny_key/get_tiny_key");
        // encodeParam with its default turns spaces into %20 rather than '+'.
        url += "?data=" + UrlHelper.encodeParam(mParams);
        String tvsKey = TVAgentHelper.getTVSKey();
        url += "&tvskey=" + tvsKey;
        url = UrlHelper.appendCommonParams(url);
        // keep the session key out of the log
        LogStringUtil.logInfoConcat("makeRequestUrl url=",
                TextUtils.isEmpty(tvsKey) ? url : url.replace(tvsKey, "***"), TAG);
        return url;
    }

    @Override
    protected Response<TinyURLDTO> parseNetworkResponse(NetworkResponse response) {
        if (response == null || response.data == null) {
            VolleyLog.e("parseNetworkResponse response invalid, url=%s", getUrl());
            return Response.error(new ParseError(response));
        }
        try {
            // The charset comes from the response headers. An unknown one raises
            // UnsupportedEncodingException.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            TinyURLDTO dto = JSON.GSON().fromJson(json, TinyURLDTO.class);
            // Gson returns null for an empty body, which lands here instead of throwing.
            if (dto == null) {
                return Response.error(new ParseError(new Exception("data error")));
            }
            // A DTO with a non-zero code still succeeds at this level. TinyURLMaker judges the
            // code and key.
            return Response.success(dto, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, url=%s", getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (JsonSyntaxException e) {
            VolleyLog.e(e, "parseNetworkResponse JSONException, url=%s", getUrl());
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("parseNetworkResponse OOM, data %d byte, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    @Override
    public String getRequstName() {
        return "get_tiny_key";
    }
}
