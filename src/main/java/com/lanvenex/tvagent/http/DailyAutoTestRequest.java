/*
 * Uploads a text payload to the test domain as a raw octet-stream body and checks the JSON reply.
 * The constructor sets a 15-second timeout with no retries and turns caching off. makeRequestUrl
 * joins the test domain with the upload path and the common query parameters. parseNetworkResponse
 * reads the optional "data" object, turns a nonzero "ret" into an error, and otherwise returns the
 * whole reply text.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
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
 * 每日一测
 */
public class DailyAutoTestRequest extends BaseRequest<String> {

    public static final String TAG = "DailyAutoTestRequest";

    /**
     * Payload given to the constructor. getBody encodes it with the platform default charset, so
     * it must be non-null by the time the body is read.
     */
    private String mContent;

    private static final int REQUEST_TIMEOUT = 15000;
    // 每日一测采用default策略，无重试机制
    private static final int REQUEST_RETRY_COUNT = 0;

    public DailyAutoTestRequest(final String content) {
        super(1, null, 3, null);
        mContent = content;
        // Timeout 15000 ms, zero retries and a backoff multiplier of 1.0, so the upload gets a
        // single attempt.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                REQUEST_TIMEOUT,
                REQUEST_RETRY_COUNT,
                1.0F);
        setRetryPolicy(retryPolicy);
        setShouldCache(false);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mContent.getBytes();
    }

    @Override
    public String getRequstName() {
        return "request_daily_auto_test";
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder sb = new StringBuilder();
        // The trailing "?" opens the query string that appendCommonParams then fills.
        final String autoTestPath = "/i-tvbin/tv_ai/upload_asr_result?";
        sb.append(UrlHelper.concatUrl(ServerEnvConfig.getTestDomain(), autoTestPath));
        UrlHelper.appendCommonParams(sb);
        ALog.i(TAG, "makeRequestUrl url=" + sb.toString());
        return sb.toString();
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String responseString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // "ret" defaults to 0, so a reply with no "data" object, or with a "data" object that
            // lacks "ret", counts as success. For example, {"data":{"ret":3,"msg":"busy"}} yields
            // a ParseError, while {"code":1} succeeds.
            int retcode = 0;
            String responseMsg = "";
            JSONObject o = new JSONObject(responseString);
            o = o.optJSONObject("data");
            if (o != null) {
                responseMsg = o.optString("msg");
                retcode = o.optInt("ret");
            }
            if (retcode != 0) {
                VolleyLog.e("parseNetworkResponse  message=%s，ret=%d", responseMsg, retcode);
                return Response.error(new ParseError(response));
            }
            // On success the full reply text is delivered, not just the "data" object.
            return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            // Encoding failures and JSON failures store the same mReturnCode value, while OOM
            // stores a different one.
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
