/*
 * Requests command 32 with the IoT product id from the voice domain's voicereco endpoint.
 * makeRequestUrl joins the configured domain with the path, then adds the fixed parameters and the
 * common ones from UrlHelper. parseNetworkResponse decodes the body with the charset from the
 * response headers and fails on a nonzero data.ret. Otherwise it returns the raw body string, so
 * callers parse the JSON again themselves.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.ability.iot.IotAbility;
import com.lanvenex.tvagent.config.ServerEnvConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IotLicenseRequest extends BaseRequest<String> {

    public static final String TAG = "IotLicenseRequest";

    private static final String IOT_REQUEST_URL = "/cgi-bin/voicereco?";

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // 解析data对象，从中判断结果是否正常
            JSONObject root = new JSONObject(parsed);

            JSONObject data = root.optJSONObject("data");
            // A missing data object leaves ret at 0 and counts as success; e.g.
            // {"data":{"ret":5,"msg":"x"}} is an error and {} succeeds.
            int ret = 0;
            String message = "";
            if (null != data) {
                message = data.optString("msg");
                ret = data.optInt("ret");
            }
            if (0 != ret) {
                VolleyLog.e("parseNetworkResponse  message=%s，ret=%d" ,message, ret );
                return Response.error(new ParseError(response));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            // mReturnCode records the failure kind: 65537 for decoding or JSON errors, 65538 for
            // running out of memory.
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            VolleyLog.e(je, "parseNetworkResponse JSONException, the url=%s", getUrl());
            mReturnCode = 65537;
            return Response.error(new ParseError(je));
        } catch (OutOfMemoryError oe) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length,
                    getUrl());
            mReturnCode = 65538;
            return Response.error(new ParseError(oe));
        }
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        url.append(UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), IOT_REQUEST_URL));
        // The query starts right after the '?' that ends IOT_REQUEST_URL, so the first parameter
        // carries no leading '&'.
        url.append("cmd=").append(32);
        url.append("&").append("product_id=").append(IotAbility.getProductId());
        UrlHelper.appendCommonParams(url);
        ALog.i(TAG, "makeRequestUrl url=" + url.toString());
        return url.toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Sends an empty header map.
        return new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getRequstName() {
        return "request_iot_license";
    }
}
