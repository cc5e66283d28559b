/*
 * Requests a license from the voice domain for the configured product and accepts the reply only
 * when its data.ret is zero. makeRequestUrl builds the query URL plus the common parameters, and
 * parseNetworkResponse decodes the body, checks the JSON and turns decode, JSON and memory
 * failures into error responses with mReturnCode set.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.ability.xiaowei.voip.model.XiaoWeiConfig;
import com.lanvenex.tvagent.config.ServerEnvConfig;

import app.util.LogStringUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoWeiLicenseRequest extends BaseRequest<String> {
    public static final String TAG = "XiaoWeiLicenseRequest";

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh empty map on each call, so this request adds no headers of its own.
        return new HashMap<String, String>();
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder buf = new StringBuilder();
        // The path ends in "?" so product_id can follow directly; appendCommonParams then adds to
        // the same buffer.
        buf.append(UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), "/cgi-bin/iot_licence?"));
        buf.append("product_id=");
        buf.append(XiaoWeiConfig.getProductId());

        UrlHelper.appendCommonParams(buf);

        ALog.i(TAG, "makeRequestUrl url=" + buf.toString());
        return buf.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers; an unknown one raises
            // UnsupportedEncodingException.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            JSONObject json = new JSONObject(parsed);
            JSONObject jsonData = json.optJSONObject("data");
            String message = "";
            // These defaults make a body without a data object count as success: {} leaves ret at
            // 0, while {"data":{"ret":5}} gives ret 5 and an error response.
            int ret = 0;
            if (jsonData != null) {
                message = jsonData.optString("msg");
                ret = jsonData.optInt("ret");
            }

            if (ret != 0) {
                VolleyLog.e("parseNetworkResponse  message=%s，ret=%d", message, ret);
                return Response.error(new ParseError(response));
            }

            // On success the whole decoded body, not just the data object, is the result.
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s",
                    getUrl());
            // Encoding and JSON failures share return code 65537, while out-of-memory uses 65538.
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
    public String getRequstName() {
        return "request_iot_license";
    }
}
