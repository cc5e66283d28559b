/*
 * Fetches named configuration entries from the video server's get_cfg endpoint and yields the
 * reply's "data" object. makeRequestUrl URL-encodes the requested names into cfg_names.
 * parseNetworkResponse requires result.ret to be 0; otherwise it keeps the server's code in
 * mReturnCode.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.config.ServerEnvConfig;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends BaseRequest<JSONObject> {

    private static final String TAG = "ConfigRequest";

    /**
     * Sent URL-encoded as cfg_names, passed through as given.
     */
    private String mConfigs;

    public ConfigRequest(String configs) {
        mConfigs = configs;
    }

    @Override
    protected String makeRequestUrl() {
        // user_info is an encoded empty JSON object, need_server_time is 1, and the common
        // parameters are appended to the finished string.
        String requestUrl = UrlHelper.appendCommonParams(UrlHelper.concatUrl(ServerEnvConfig.getVideoDomain())
                + "/i-tvbin/cfg/get_cfg?protocol_version=1&user_info=" + UrlHelper.encodeParam("{}")
                + "&format=json&version=0&need_client_ip=&need_server_time=1&cfg_names="
                + UrlHelper.encodeParam(mConfigs));
        LogStringUtil.logInfoConcat("makeRequestUrl url=", requestUrl, TAG);
        return requestUrl;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (response != null && response.data != null) {
            try {
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                JSONObject jsonObject = new JSONObject(jsonString);
                // Unlike the bind requests, getJSONObject and getInt throw when "result" or "ret"
                // is missing. Such a body therefore ends in the JSONException branch with 65537
                // rather than counting as success.
                int ret = jsonObject.getJSONObject("result").getInt("ret");
                if (ret != 0) {
                    // The server's own code is kept here; for example, ret=-3 leaves mReturnCode
                    // at -3.
                    mReturnCode = ret;
                    return Response.error(new ParseError(new Exception("ret is not 0")));
                } else {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject != null) {
                        // Only the "data" object is delivered, not the whole body.
                        return Response.success(dataObject, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    return Response.error(new ParseError(new Exception("data is null")));
                }
            } catch (UnsupportedEncodingException e) {
                VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, url=%s", getUrl());
                mReturnCode = 65537;
                return LogStringUtil.unsupportedEncodingResponse(e);
            } catch (JSONException e) {
                VolleyLog.e(e, "parseNetworkResponse JSONException, url=%s", getUrl());
                mReturnCode = 65537;
                return Response.error(new ParseError(e));
            } catch (OutOfMemoryError e) {
                VolleyLog.e("parseNetworkResponse OOM, data %d byte, url=%s", response.data.length, getUrl());
                mReturnCode = 65538;
                return LogStringUtil.outOfMemoryResponse(e);
            }
        }
        // Reached when the response or its data is null; mReturnCode is not set on this path.
        VolleyLog.e("parseNetworkResponse response invalid, url=%s", getUrl());
        return Response.error(new ParseError(response));
    }

    @Override
    public String getRequstName() {
        return "get_cfg";
    }
}
