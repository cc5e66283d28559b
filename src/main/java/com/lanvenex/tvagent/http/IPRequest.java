/*
 * Asks the video domain's system-info endpoint for the client's IP address and returns only that
 * address. makeRequestUrl adds the ipdetail flags and the common parameters. parseNetworkResponse
 * reads "data.client_ip" and passes it to handleParseResult before delivery.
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

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取ip地址请求
 */

public class IPRequest extends BaseRequest<String> {

    public static final String TAG = "IPRequest";

    /**
     * The %s is replaced by the video domain; the query string is appended separately in
     * makeRequestUrl.
     */
    private static final String IP_DETAIL_URL = "https://%s/i-tvbin/sys/check_sys_info";

    @Override
    public String getRequstName() {
        return "request_ip";
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(IP_DETAIL_URL, ServerEnvConfig.getVideoDomain()));
        // Produces "?ipdetail=1&extraipdetail=", which opens the query string ahead of the common
        // parameters.
        sb.append(String.format("?ipdetail=%s&extraipdetail=%s",  "1", ""));
        UrlHelper.appendCommonParams(sb);

        ALog.i(TAG, "makeRequestUrl url=" + sb.toString());

        return sb.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Stays null only when the reply has no "data" object. optString returns "" for a
            // missing "client_ip", so {"data":{}} still succeeds with an empty string.
            String ip = null;

            String responseString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // A body that is not a JSON object throws JSONException, which is reported as a
            // ParseError with mReturnCode set to 65537.
            JSONObject responseJson = new JSONObject(responseString);
            JSONObject jsonObject = responseJson.optJSONObject("data");
            if (jsonObject != null) {
                ip = jsonObject.optString("client_ip");
            }
            if (ip != null) {
                handleParseResult(ip);
                return Response.success(ip, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                VolleyLog.e("parseNetworkResponse responseString==null, the url=%s", getUrl());
                return Response.error(new ParseError(response));
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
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

}
