/*
 * Sends a request with one fixed parameter to a URL supplied by the caller and validates the JSON
 * reply. The constructor sets an 8-second timeout with three retries and turns caching off.
 * getHeaders supplies an empty map and getParams supplies the single "360buy_param_json" pair.
 * parseNetworkResponse treats a nonzero "data.ret" as an error and otherwise delivers the whole
 * reply text.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备请求
 */
public class JdIotGetDeviceRequest extends BaseRequest<String> {

    private static final int REQUEST_TIMEOUT = 8000;
    private static final int REQUEST_RETRY_COUNT = 3;

    public static final String TAG = "JdIotGetDeviceRequest";
    /**
     * Replaced by the constructor argument. makeRequestUrl returns it unchanged and adds no common
     * parameters.
     */
    private String mUrl = "";
    public JdIotGetDeviceRequest(String url) {
        super(1, null, 3, null);
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                REQUEST_TIMEOUT,
                REQUEST_RETRY_COUNT,
                1.0F);
        setRetryPolicy(retryPolicy);
        setShouldCache(false);
        mUrl = url;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new empty map is returned on each call, so this request adds no custom headers.
        Map<String, String> headers = new HashMap<String, String>();
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // PS: 这样写，method 必须使用 Post 方式

        Map<String, String> requestParams = LogStringUtil.mapOfSinglePair("360buy_param_json", "{}");
        return requestParams;
    }

    @Override
    public String getRequstName() {
        return "request_jd_get_devices";
    }

    @Override
    protected String makeRequestUrl() {
        return mUrl;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String responseString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // As with the daily test upload, "ret" defaults to 0, so a reply without "data" or
            // without "ret" succeeds. {"data":{"ret":1,"msg":"no auth"}} logs msg and ret and then
            // becomes a ParseError.
            int retcode = 0;
            String responseMsg = "";
            JSONObject o = new JSONObject(responseString);
            o = o.optJSONObject("data");
            if (o != null) {
                responseMsg = o.optString("msg");
                retcode = o.optInt("ret");
            }
            if(retcode != 0) {
                VolleyLog.e("parseNetworkResponse  message=%s，ret=%d", responseMsg, retcode);
                return Response.error(new ParseError(response));
            }
            // The full reply text is delivered, and unlike the IP and guid requests,
            // handleParseResult is not called.
            return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            // Encoding and JSON failures store the same mReturnCode value, while OOM stores a
            // different one.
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
